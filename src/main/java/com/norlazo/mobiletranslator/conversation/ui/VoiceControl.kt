/*
 * Renders the voice-input part of the conversation screen from the state of a voice input system
 * obtained through ComponentHolder. VoiceControl hands Component the state and event classes, a
 * factory lambda, the AlwaysEnabled policy and the BackPressed event, then draws per state:
 * nothing while Inactive, a connecting message or a volume meter with a stop control while active,
 * and an optional alert on top. User actions go back as events through onEvent: Stop from the stop
 * button, DismissAlert or EndConversation from the alert. The private helpers bind those fixed
 * events to shared UI components.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.system.ConversationTranslationComponent
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.StopRecordingButton as StopRecordingButtonComponent
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import kotlin.math.log10

import com.norlazo.mobiletranslator.R
import app.conversation.theme.progressIndicatorColor
import app.conversation.theme.textColor

// Upper bound of the log10 volume handed to the volume indicator
private val LOG10_MAX = log10(150f)

/**
 * Draws the voice control for a TextActionsHost receiver; the trailing lambda receives the current
 * state and an onEvent callback, and each branch below reads that state and reports user actions
 * through that callback.
 */
@Composable
fun TextActionsHost.VoiceControl(modifier: Modifier = Modifier) {
    Component(
        "",
        VoiceInputSystem.State::class,
        VoiceInputSystem.Event::class,
        {
            // The factory looks up the conversation component from the host's parcelable, takes
            // its voiceInputSystem through ConversationSystem.Factory and calls create with the
            // lambda's argument.
            ComponentHolder.get(
                getParcelable(),
                ConversationSystem.Factory::class.java,
                ConversationTranslationComponent::voiceInputSystem
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        VoiceInputSystem.Event.BackPressed
    ) { state, onEvent ->

        if (state is VoiceInputSystem.State.Inactive) {
            // nothing is shown while voice input is inactive
        } else if (state is VoiceInputSystem.State.ActiveState) {
            // Children are spaced by spacingL and centered both ways; the weighted children below
            // use fill = false, and since Compose measures unweighted children first, the stop
            // control gets its space before the text or meter takes what remains.
            Column(
                modifier,
                verticalArrangement = Arrangement.spacedBy(Spacing.spacingL, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Any other ActiveState subtype falls to else and draws an empty Column, while the
                // alert check below still applies.
                when (state) {
                    is VoiceInputSystem.State.ActiveState.Connecting -> {
                        Text(
                            text = stringResource(R.string.voice_control_connecting),
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colors.textColor
                        )

                        StopRecordingButton(onEvent)
                    }

                    is VoiceInputSystem.State.ActiveState.Recording -> {
                        // Volume is passed on a log10 scale against LOG10_MAX, about 2.18; for
                        // example rmsDb 100 gives 2.0.
                        VolumeIndicator(
                            log10(state.rmsDb),
                            Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = false),
                            LOG10_MAX,
                            3.5f
                        )

                        // Once Stop has been pressed, the button is replaced by a spinner, so no
                        // further Stop can be sent from here while stopButtonPressed stays true.
                        if (state.stopButtonPressed) {
                            // The slot keeps a fixed BIG button size with a smaller MEDIUM spinner
                            // centered in it.
                            Box(Modifier.size(ButtonSize.BIG.buttonSize)) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(ButtonSize.MEDIUM.buttonSize)
                                        .align(Alignment.Center),
                                    color = MaterialTheme.colors.progressIndicatorColor
                                )
                            }
                        } else {
                            StopRecordingButton(onEvent)
                        }
                    }

                    else -> {
                        // nothing
                    }
                }
            }

            // Checked outside the Column but inside the ActiveState branch, so the alert can
            // appear during both Connecting and Recording and never while Inactive.
            if (state.showVoiceActiveAlert) {
                ActiveVoiceAlert(onEvent)
            }
        }
    }
}

/**
 * Builds the alert with all of its texts taken from string resources.
 */
@Composable
private fun ActiveVoiceAlert(onEvent: (VoiceInputSystem.Event) -> Unit, modifier: Modifier = Modifier) {
    val text = stringResource(R.string.voice_active_alert_text)
    val dismissButtonText = stringResource(R.string.voice_active_alert_dismiss)
    val title = stringResource(R.string.voice_active_alert_title)
    val confirmButtonText = stringResource(R.string.voice_active_alert_confirm)
    // Dismiss sends DismissAlert and confirm sends EndConversation, so swapping them would swap
    // what the buttons do.
    AlertDialog(
        onDismiss = onEvent.constant(VoiceInputSystem.Event.ActiveEvent.DismissAlert),
        title = title,
        onConfirm = onEvent.constant(VoiceInputSystem.Event.ActiveEvent.EndConversation),
        modifier = modifier,
        text = text,
        dismissButtonText = dismissButtonText,
        confirmButtonText = confirmButtonText,
    )
}

/**
 * Wraps the shared stop button, tags it with the StopAudioButton id and binds its click to the
 * Stop event.
 */
@Composable
private fun StopRecordingButton(
    onEvent: (VoiceInputSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    StopRecordingButtonComponent(
        modifier.maestroTag(
            MobileTranslatorMaestroId.Conversation.StopAudioButton
        ),
        onEvent.constant(VoiceInputSystem.Event.ActiveEvent.Stop)
    )
}
