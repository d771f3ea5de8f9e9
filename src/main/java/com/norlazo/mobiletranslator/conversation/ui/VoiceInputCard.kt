/*
 * Renders the voice input that is being recorded as a conversation card, or nothing while the
 * voice input system is inactive or still connecting. During recording, the participant filter and
 * the speaking participant select a card style, and that style decides what the card shows: only
 * the transcription, only the translation, or both, with the translation nested under the input.
 * Transcription and Translation are private helpers that read the same Recording state. Each new
 * recording state also scrolls the conversation list to its end.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.ActiveSpeaker
import com.norlazo.mobiletranslator.conversation.model.ConversationTab
import com.norlazo.mobiletranslator.conversation.model.localeOf
import com.norlazo.mobiletranslator.conversation.system.ConversationTranslationComponent
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.WithContextInLocale
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.scrollToEnd
import app.language2.LanguageLabels.Companion.inputTextDirection as textDirection
import resources.StringIds

/**
 * Shows the transcription and translation of the ongoing voice input while it is being recorded,
 * styled according to the participant filter.
 */
@Composable
fun TextActionsHost.VoiceInputCard(
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    participantFilter: ActiveSpeaker,
) {
    // The factory lambda fetches ConversationSystem.Factory from ComponentHolder using parcelable,
    // selects voiceInputSystem, and creates the system from the argument it is given. The
    // component is always enabled.
    Component(
        "",
        VoiceInputSystem.State::class,
        VoiceInputSystem.Event::class,
        {
            ComponentHolder.get(
                parcelable,
                ConversationSystem.Factory::class.java,
                ConversationTranslationComponent::voiceInputSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        when (state) {
            is VoiceInputSystem.State.Inactive -> Unit
            is VoiceInputSystem.State.ActiveState.Connecting -> Unit
            is VoiceInputSystem.State.ActiveState.Recording -> {
                // The style comes from comparing the filter with the speaking participant. The
                // when below must handle every ConversationTab value the resolver can return.
                val conversationCardStyle = resolveCardStyle(participantFilter, state.transcribeInfo.participant)
                ConversationListItemContainer(
                    state.transcribeInfo.participant,
                    conversationCardStyle,
                    modifier.height(IntrinsicSize.Max),
                ) {
                    when (conversationCardStyle) {
                        ConversationTab.Input -> Transcription(
                            state,
                            conversationCardStyle,
                            Modifier.inputModifier(state.transcribeInfo.participant),
                        )
                        ConversationTab.Translation -> Translation(
                            state,
                            conversationCardStyle,
                            Modifier.translationModifier(state.transcribeInfo.participant),
                        )
                        // Here both texts share one input box in the speaker's language. The
                        // translation box is added only when a transcription exists and no
                        // voice-active alert is shown, so an empty translation slot never appears
                        // under the placeholder.
                        ConversationTab.Everything -> InputBox(state.transcribeInfo.participant.language) {
                            Transcription(state, conversationCardStyle)
                            if (state.transcription.isNotBlank() && !state.showVoiceActiveAlert) {
                                TranslationBox {
                                    Translation(state, conversationCardStyle)
                                }
                            }
                        }
                    }
                }
                // Keep the list scrolled to the end while the recording state changes.
                LaunchedEffect(state) {
                    // Because the effect is keyed on the state, it restarts on every new Recording
                    // value. Each transcription or translation update therefore scrolls the list
                    // again.
                    lazyListState.scrollToEnd()
                }
            }
        }
    }
}

@Composable
private fun Transcription(
    state: VoiceInputSystem.State.ActiveState.Recording,
    cardStyle: ConversationTab,
    modifier: Modifier = Modifier,
) {
    // A blank transcription shows a placeholder. It is resolved in the participant's locale, so it
    // matches the speaker's language rather than the app's. Both branches carry the same test tag.
    if (state.transcription.isBlank()) {
        WithContextInLocale(state.transcribeInfo.participant.localeOf()) {
            Text(
                text = stringResource(StringIds.transcriptionPlaceholder),
                modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.VoiceInput),
                style = MaterialTheme.typography.body1,
            )
        }
    } else {
        Text(
            text = state.transcription,
            modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.VoiceInput),
            style = when (cardStyle) {
                ConversationTab.Input -> MaterialTheme.typography.body1
                ConversationTab.Translation -> MaterialTheme.typography.body1
                ConversationTab.Everything -> MaterialTheme.typography.body2
            }.copy(textDirection = textDirection(state.transcribeInfo.participant.language)),
        )
    }
}

@Composable
private fun Translation(
    state: VoiceInputSystem.State.ActiveState.Recording,
    conversationCardStyle: ConversationTab,
    modifier: Modifier = Modifier,
) {
    // Shows the translation when there is one. Otherwise, in the Translation style, a loading
    // indicator appears even before anything is transcribed. In other styles it appears only once
    // the transcription is non-blank. The combined card calls this helper only after the
    // transcription is non-blank, so there the last branch always shows loading.
    Box(modifier = modifier) {
        val translation = state.translation
        if (translation.isNotBlank()) {
            Text(
                text = translation,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body1
                    .copy(textDirection = textDirection(state.transcribeInfo.translateTo)),
            )
        } else if (conversationCardStyle == ConversationTab.Translation) {
            // The loading indicator is localized to the target language, matching the text it
            // stands in for.
            WithContextInLocale(state.transcribeInfo.translateTo.locale) {
                TranslationLoading(Modifier.fillMaxWidth())
            }
        } else if (state.transcription.isNotBlank()) {
            TranslationLoading(Modifier.fillMaxWidth())
        }
    }
}
