/*
 * Renders the conversation screen's language header as a row with one language button per
 * participant, driven by a conversation feature state. The selector gets its feature system
 * through ComponentHolder, then reads the participants and an enabled flag from the state. It
 * passes each participant to LanguageSelectionButton, which wraps the translator header's shared
 * button. A click becomes a ParticipantLanguageButtonClicked event, sent back through the
 * selector's onEvent callback.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.defaultLanguageSelectionButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.defaultLanguageSelectionButtonContent
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.localeOf
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature
import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSpeechComponent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translatorheader.ui.LanguageSelectionButton as TranslatorLanguageSelectionButton
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.WithContextInLocale
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

@Composable
fun TextActionsHost.ConversationLanguageSelector(
    modifier: Modifier = Modifier,
    sourceLanguageModifier: Modifier = Modifier,
    targetLanguageModifier: Modifier = Modifier,
) {
    // The system is created from the given channel by a factory that ComponentHolder resolves from
    // this host's parcelable and the speech component's header-system accessor. The state and
    // event types are fixed by the two class arguments.
    Component(
        key = "",
        stateClass = ConversationFeature.State::class,
        eventClass = ConversationFeature.ConversationFeatureEvent::class,
        getSystem = { channel ->
            ComponentHolder.get(
                getParcelable(),
                ConversationFeatureImpl.Factory::class.java,
                ConversationSpeechComponent::conversationLanguageSelectorHeaderSystem,
            ).create(channel)
        },
    ) { featureState, onEvent ->
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXxs)
        ) {
            // One isEnabled flag is read for every participant, so all buttons are enabled or
            // disabled together. Buttons appear along the row in list order.
            featureState.participants.forEach { participant ->
                val enabled = featureState.isEnabled
                // Each participant's button is placed in the container of its side
                val containerModifier = when (participant.identifier) {
                    Participant.ParticipantIdentifier.Participant1 -> sourceLanguageModifier
                    Participant.ParticipantIdentifier.Participant2 -> targetLanguageModifier
                }

                // Weight 1 is added after the side modifier, so with two participants the buttons
                // split the row's width equally, less the Xxs gap.
                LanguageSelectionButton(
                    participant = participant,
                    onEvent = onEvent,
                    modifier = containerModifier
                        .weight(1f),
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Stateless: the caller supplies the participant and the event sink, and the colours default to
 * the theme's language-selection button colours.
 */
@Composable
fun LanguageSelectionButton(
    participant: Participant,
    onEvent: (ConversationFeature.ConversationFeatureEvent) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.defaultLanguageSelectionButtonBackground,
    contentColor: Color = MaterialTheme.colors.defaultLanguageSelectionButtonContent,
    enabled: Boolean = true
) {
    // The button is composed under the locale derived from the participant, so anything it reads
    // through its context follows that locale.
    WithContextInLocale(
        participant.localeOf()
    ) {
        TranslatorLanguageSelectionButton(
            languageTitle = participant.language.titleResId,
            shortLanguageTitle = participant.language.titleResId,
            isLanguageDetected = false,
            onClick = onEvent.constant(ConversationFeature.ConversationFeatureEvent.ParticipantLanguageButtonClicked(participant)),
            modifier = modifier
                .maestroTag(MobileTranslatorMaestroId.Conversation.LanguageButton, participant),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            enabled = enabled,
            onClickLabel = when (participant.identifier) {
                Participant.ParticipantIdentifier.Participant1 -> StringKeys.participant1LanguageButton
                Participant.ParticipantIdentifier.Participant2 -> StringKeys.participant2LanguageButton
            },
        )
    }
}
