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
import com.norlazo.flowfeedback.util.bind
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.conversation.model.isVoiceInputAvailable
import com.norlazo.mobiletranslator.conversation.system.ConversationControlSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationControlSystemComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationControlSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationScreenSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationScreenSystemComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationScreenSystemImpl
import com.norlazo.mobiletranslator.core.di.DependencyResolver
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.onboarding.ui.onboardingAnchor
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.CircleButtonUi
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.ReversibleRow
import com.norlazo.mobiletranslator.uicomponents.components.rememberPermissionRequester
import com.norlazo.mobiletranslator.uicomponents.model.AppPermission
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.onAccent
import com.norlazo.mobiletranslator.uicomponents.util.contentDescription
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.FeatureActive
import designsystem.accent
import designsystem.buttonBackground
import designsystem.conversation
import designsystem.keyboard
import app.consent.dao.ConsentEntry
import resources.StringKeys

@Composable
private fun TextActionsHost.ControlsOfParticipant(
    identifier: ParticipantIdentifier,
    modifier: Modifier = Modifier,
) {
    // Keyed by the participant's name, so each participant gets its own control system, created by
    // the factory for that identifier.
    Component<ConversationControlSystem.State, ConversationControlSystem.Event>(
        identifier.name,
        {
            DependencyResolver.resolve(
                dependencies,
                ConversationControlSystemImpl.Factory::class.java,
                ConversationControlSystemComponent::conversationControlSystem
            ).create(identifier)
        },
    ) { state, onEvent ->
        val participant = state.participant
        // The row's order is reversed for Participant2, so the two participants' controls mirror
        // each other.
        ReversibleRow(
            isSecondParticipant(participant),
            modifier,
            Arrangement.spacedBy(Spacing.spacingXS, Alignment.CenterHorizontally),
        ) {
            // The keyboard button appears only while the text conversation feature is active. The
            // microphone button below is always shown.
            FeatureActive(ConsentEntry.CONVERSATION_MODE_TEXT) {
                StartTextInputButton(
                    participant,
                    onboardingAnchor(Modifier, TextInputOnboardingAnchor(participant)),
                    onEvent.bind(ConversationControlSystem.Event.StartTyping),
                )
            }
            // This button is shown even when voice input is unavailable for the participant's
            // language. In that case, a tap sends VoiceNotSupported instead of starting a
            // recording.
            StartVoiceInputButton(
                participant,
                isVoiceInputAvailable(participant.language),
                onEvent.bind(ConversationControlSystem.Event.StartRecording),
                onEvent.bind(ConversationControlSystem.Event.VoiceNotSupported),
            )
            // On large screens only, this adds a gap the size of a small button after the
            // microphone button. The keyboard button uses the same size.
            if (DeviceConfiguration.isLargeScreen) {
                Spacer(Modifier.size(ButtonSize.SMALL.size))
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
    // An empty key means one screen system is shared by the whole control area.
    Component<ConversationScreenSystem.State, ConversationScreenSystem.Event>(
        "",
        {
            DependencyResolver.resolve(
                dependencies,
                ConversationScreenSystemImpl::class.java,
                ConversationScreenSystemComponent::conversationScreenSystem
            )
        },
    ) { state, _ ->

        val conversationHeight by animateDpAsState(
            if (state.conversationInputState is ConversationOrientation.FaceToFace) {
                0.dp
            } else {
                when (state.viewMode) {
                    is ConversationState.Idle -> 146.dp
                    is ConversationState.Text -> 0.dp
                    is ConversationState.Voice -> 146.dp
                }
            },
            label = "conversationControls",
        )
        Column(
            modifier
                .height(height = conversationHeight),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FaceToFace always shows the idle controls, whatever the view mode.
            when (state.conversationInputState) {
                is ConversationOrientation.FaceToFace -> {
                    IdleControl(
                        sourceLanguageModifier = sourceLanguageModifier,
                        targetLanguageModifier = targetLanguageModifier,
                    )
                }

                is ConversationOrientation.SideBySide -> {
                    when (state.viewMode) {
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
                            // Text mode has no branch content, so only Voice replaces the idle
                            // controls here.
                            RecordingControls(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}

/**
 * The `when` is exhaustive, so adding a participant identifier will not compile until it is
 * handled here.
 */
private fun isSecondParticipant(participant: Participant): Boolean {
    return when (participant.identifier) {
        ParticipantIdentifier.Participant1 -> false
        ParticipantIdentifier.Participant2 -> true
    }
}

@Composable
private fun TextActionsHost.IdleControl(
    sourceLanguageModifier: Modifier,
    targetLanguageModifier: Modifier,
) {
    ConversationLanguageHeader(
        Modifier.fillMaxWidth().padding(bottom = 28.dp),
        sourceLanguageModifier,
        targetLanguageModifier,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingS, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Participant1 comes first because `entries` keeps declaration order. Weight 1 on each
        // participant gives them equal widths.
        ParticipantIdentifier.entries.forEach { identifier ->
            ControlsOfParticipant(
                identifier,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun StartTextInputButton(
    participant: Participant,
    modifier: Modifier = Modifier,
    onStartTyping: () -> Unit,
) {
    CircleButtonUi(
        item = MenuItem2.IconMenuItem(
            icon = AppIcon.keyboard.copy(
                tint = { MaterialTheme.colors.accent }
            ),
            action = onStartTyping
        ),
        size = ButtonSize.SMALL,
        color = MaterialTheme.colors.buttonBackground,
        modifier = modifier
            .maestroTag(MobileTranslatorMaestroId.Conversation.KeyboardButton, participant)
            .contentDescription(
                stringResource(
                    StringKeys.startTextInputDescription,
                    stringResource(participant.language.title)
                ),
                onStartTyping
            ),
    )
}

@Composable
fun TextActionsHost.StartVoiceInputButton(
    participant: Participant,
    enabled: Boolean,
    onStartRecording: () -> Unit,
    onVoiceNotSupported: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The requester is keyed by participant name, so the two microphone buttons keep separate
    // permission state. Recording starts only after RECORD_AUDIO is granted, and a denial does
    // nothing.
    val permissionRequester = rememberPermissionRequester(
        AppPermission.RECORD_AUDIO,
        onStartRecording,
        {},
        participant.identifier.name
    )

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

@Composable
private fun StartVoiceInputButton(
    enabled: Boolean,
    onClick: (() -> Unit)?,
    participant: Participant,
    modifier: Modifier = Modifier,
) {
    val contentDescription = stringResource(
        StringKeys.startVoiceInputDescription,
        stringResource(participant.language.title)
    )
    CircleButtonUi(
        item = MenuItem2.IconMenuItem(
            icon = AppIcon.microphone.copy(
                tint = { onAccent }
            ),
            state = if (enabled) MenuItem2.ItemStyle.ENABLED else MenuItem2.ItemStyle.DISABLED,
            modifier = Modifier
                .size(size = Dimens.conversation.voiceButtonSize),
            action = onClick
        ),
        size = ButtonSize.BIG,
        color = MaterialTheme.colors.accent.let {
            // A disabled button keeps the accent colour at the disabled content alpha, so it still
            // reads as the microphone.
            if (!enabled) it.copy(alpha = ContentAlpha.disabled) else it
        },
        modifier = modifier.then(
            if (onClick == null) Modifier else Modifier.contentDescription(contentDescription, onClick)
        ),
    )
}
