/*
 * Builds the bottom controls of the conversation screen. ConversationControls reads a screen-level
 * state, animates the area's height from the view mode and input state, and shows either the
 * language selector with per-participant buttons, nothing, or the voice control. Each
 * participant's buttons read their own component state and send their events (start text, start
 * voice, voice not supported) back to that participant's system. Starting voice goes through a
 * record-audio permission request first; when the language cannot be transcribed, the button is
 * disabled and its click reports that instead.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.conversation.model.isTranscriptionSupported
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem2 as ConversationControlSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationVoiceComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl as ConversationControlSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedback as ConversationScreenSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationNavigationComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationManagerFeedbackSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.onboarding.ui.onboardingAnchor
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.CircleButtonUi
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.ReversibleRow
import com.norlazo.mobiletranslator.uicomponents.components.permissionComponent
import com.norlazo.mobiletranslator.uicomponents.model.AppPermission
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import app.conversation.theme.onAccent
import com.norlazo.mobiletranslator.uicomponents.util.clickableSemantics
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.conversation.theme.accentColor
import palette.buttonBackground
import app.conversation.theme.shapes
import app.consent.dao.ConsentEntry
import resources.StringKeys

/**
 * Renders one participant's button row. It is keyed by the identifier's name, so Participant1 and
 * Participant2 each get their own state and system, created by the factory with
 * create(identifier).
 */
@Composable
private fun TextActionsHost.ControlsOfParticipant(
    identifier: ParticipantIdentifier,
    modifier: Modifier = Modifier,
) {
    Component(
        identifier.name,
        ConversationControlSystem.State::class,
        ConversationControlSystem.Event::class,
        { _ ->
            ComponentHolder.get(
                getParcelable(),
                ConversationControlSystemImpl.Factory::class.java,
                ConversationVoiceComponent::conversationControlSystem
            ).create(identifier)
        },
    ) { state, onEvent ->
        val participant = state.participant
        // The reverse flag is true only for Participant2, as decided by isSecondParticipant.
        ReversibleRow(
            isSecondParticipant(participant),
            modifier,
            Arrangement.spacedBy(Spacing.spacingXs, Alignment.CenterHorizontally),
        ) {
            // The keyboard button appears only while the CONVERSATION_MODE_TEXT feature is active.
            // It also carries the onboarding anchor for this participant's VoiceNotSupportedAlert.
            featureActive(ConsentEntry.CONVERSATION_MODE_TEXT) {
                StartTextInputButton(
                    participant,
                    Modifier.onboardingAnchor(VoiceNotSupportedAlert(participant)),
                    onEvent.constant(ConversationControlSystem.Event.StartTextInput),
                )
            }
            // The microphone is enabled only when the participant's language supports
            // transcription. Each callback sends one fixed event to this participant's system.
            StartVoiceInputButton(
                participant,
                participant.language.isTranscriptionSupported,
                onEvent.constant(ConversationControlSystem.Event.StartVoiceInput),
                onEvent.constant(ConversationControlSystem.Event.VoiceNotSupported),
            )
            // On tablets and Chromebooks, a blank square the size of the SMALL keyboard button is
            // added after the microphone, so the row has space on both sides of it.
            if (DeviceConfiguration.isTabletOrChromebook) {
                Spacer(Modifier.size(ButtonSize.SMALL.buttonSize))
            }
        }
    }
}

@Composable
fun TextActionsHost.ConversationControls(
    modifier: Modifier = Modifier,
    sourceLanguageModifier: Modifier = Modifier,
    targetLanguageModifier: Modifier = Modifier,
) {
    // The screen-level component gets the shared conversationScreenSystem from
    // ConversationNavigationComponent rather than creating one per participant. Its events are not
    // used here.
    Component(
        "",
        ConversationScreenSystem.ConversationSystemState::class,
        ConversationScreenSystem.ConversationEvent::class,
        { _ ->
            ComponentHolder.get(
                getParcelable(),
                ConversationManagerFeedbackSystem::class.java,
                ConversationNavigationComponent::conversationScreenSystem
            )
        },
    ) { state, _ ->

        val conversationHeight by animateDpAsState(
            if (state.viewMode is ConversationOrientation.FaceToFace) {
                // Face-to-face mode always collapses the area to zero height, whatever the input
                // state.
                0.dp
            } else {
                // For example, going from Idle to Text animates the height from 146 dp down to 0
                // dp, and going to Voice keeps it at 146 dp.
                when (state.conversationInputState) {
                    is ConversationState.Idle -> 146.dp
                    is ConversationState.Text -> 0.dp
                    is ConversationState.Voice -> 146.dp
                }
            },
            label = "conversationControls",
        )
        // The column's height follows the animated value rather than the size of its content.
        Column(
            modifier
                .height(height = conversationHeight),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Face-to-face mode always shows the idle layout; only side-by-side mode depends on
            // the input state.
            when (state.viewMode) {
                is ConversationOrientation.FaceToFace -> {
                    IdleControl(
                        sourceLanguageModifier = sourceLanguageModifier,
                        targetLanguageModifier = targetLanguageModifier,
                    )
                }

                is ConversationOrientation.SideBySide -> {
                    // This `when` covers every case, so adding a new ConversationState will not
                    // compile until it is handled here and in the height calculation above.
                    when (state.conversationInputState) {
                        is ConversationState.Idle -> {
                            IdleControl(
                                sourceLanguageModifier = sourceLanguageModifier,
                                targetLanguageModifier = targetLanguageModifier,
                            )
                        }

                        is ConversationState.Text -> {
                            // no controls while typing
                        }

                        is ConversationState.Voice -> {
                            VoiceControl(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}

/**
 * This `when` covers every case with no else branch, so a new ParticipantIdentifier must be added
 * here before the code compiles.
 */
private fun isSecondParticipant(participant: Participant): Boolean {
    return when (participant.identifier) {
        ParticipantIdentifier.Participant1 -> false
        ParticipantIdentifier.Participant2 -> true
    }
}

/**
 * Shows the language selector, with 28 dp of bottom padding, above one row of button groups.
 */
@Composable
private fun TextActionsHost.IdleControl(
    sourceLanguageModifier: Modifier,
    targetLanguageModifier: Modifier,
) {
    ConversationLanguageSelector(
        Modifier.fillMaxWidth().padding(bottom = 28.dp),
        sourceLanguageModifier,
        targetLanguageModifier,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingS, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One group is added per ParticipantIdentifier, in declaration order. Each group has
        // weight 1f, so they share the row width equally.
        ParticipantIdentifier.entries.forEach { identifier ->
            ControlsOfParticipant(
                identifier,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * A SMALL circle button with a keyboard icon in the accent color. It is always enabled.
 */
@Composable
private fun StartTextInputButton(
    participant: Participant,
    modifier: Modifier = Modifier,
    onStartTyping: () -> Unit,
) {
    // The same onStartTyping callback goes to the icon item and to the accessibility click action.
    // The spoken description includes the title of the participant's language.
    CircleButtonUi(
        iconMenuItem = MenuItem2.IconMenuItem(
            icon = AppIcon.keysboardIcon.copy(
                tintColor = { MaterialTheme.colors.accentColor }
            ),
            style = MenuItem2.ItemStyle.ENABLED,
            onClick = onStartTyping
        ),
        buttonSize = ButtonSize.SMALL,
        backgroundColor = MaterialTheme.colors.buttonBackground,
        modifier = modifier
            .maestroTag(MobileTranslatorMaestroId.Conversation.KeyboardButton, participant)
            .clickableSemantics(
                stringResource(
                    StringKeys.startTextInputDescription,
                    stringResource(participant.language.title)
                ),
                onStartTyping
            ),
    )
}

/**
 * Public entry point for the microphone button. It wraps the click in a RECORD_AUDIO permission
 * request before passing it to the private overload below.
 */
@Composable
fun TextActionsHost.StartVoiceInputButton(
    participant: Participant,
    enabled: Boolean,
    onStartRecording: () -> Unit,
    onVoiceNotSupported: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The requester is keyed by the participant's name, so each participant has its own request.
    // onStartRecording is passed as the first callback, and the second callback does nothing.
    val permissionRequester = permissionComponent(
        AppPermission.RECORD_AUDIO,
        onStartRecording,
        {},
        participant.identifier.name
    )

    // When enabled, a click asks for the permission, and onStartRecording runs through the
    // requester. When disabled, the click goes straight to onVoiceNotSupported, which may be null.
    StartVoiceInputButton(
        enabled = enabled,
        onClick = if (enabled) {
            { permissionRequester.request() }
        } else {
            onVoiceNotSupported
        },
        participant = participant,
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.MicrophoneButton, participant),
    )
}

/**
 * Draws the BIG microphone button. The enabled flag controls only the item style and the
 * background alpha; the click target comes entirely from onClick.
 */
@Composable
private fun StartVoiceInputButton(
    enabled: Boolean,
    onClick: (() -> Unit)?,
    participant: Participant,
    modifier: Modifier = Modifier,
) {
    // The description is built from the participant's language title, the same way as for the
    // keyboard button.
    val contentDescription = stringResource(
        StringKeys.startVoiceInputDescription,
        stringResource(participant.language.title)
    )
    // Accessibility click semantics are added only when onClick is not null. A disabled button
    // with no callback therefore has no click action for assistive tools.
    CircleButtonUi(
        iconMenuItem = MenuItem2.IconMenuItem(
            icon = AppIcon.microphone.copy(
                tintColor = { onAccent }
            ),
            style = if (enabled) MenuItem2.ItemStyle.ENABLED else MenuItem2.ItemStyle.DISABLED,
            itemModifier = Modifier
                .size(size = Dimens.shapes.voiceButtonSize),
            onClick = onClick
        ),
        buttonSize = ButtonSize.BIG,
        backgroundColor = MaterialTheme.colors.accentColor.let {
            // If disabled, the accent background is given ContentAlpha.disabled transparency. If
            // enabled, the accent color is used unchanged.
            if (!enabled) it.copy(alpha = ContentAlpha.disabled) else it
        },
        modifier = modifier.then(
            if (onClick == null) Modifier else Modifier.clickableSemantics(contentDescription, onClick)
        ),
    )
}
