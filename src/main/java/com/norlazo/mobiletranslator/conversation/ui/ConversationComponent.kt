/*
 * Renders the conversation screen as a component of a TextActionsHost. Component wires it to the
 * system returned by provideScreenSystem, and systemContent receives that system's state and event
 * callback. The state's viewMode picks the side-by-side or face-to-face layout. Changes in busy
 * state are reported through showFullScreen, and the display stays awake during speech playback or
 * voice input.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedback as ConversationScreenSystem
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.KeepScreenOn

@Composable
fun TextActionsHost.ConversationComponent(
    modifier: Modifier = Modifier,
    showFullScreen: (Boolean) -> Unit,
) {
    // This can be null, which is why the keep-awake check below uses a safe call.
    val ttsManager = readOutTranslations()
    // The transition is created before the branch, so it persists across orientation switches. If
    // viewMode is neither orientation, no layout is drawn.
    val systemContent: @Composable (
        ConversationScreenSystem.ConversationSystemState,
        (ConversationScreenSystem.ConversationEvent) -> Unit,
    ) -> Unit =
        { state, onEvent ->
            val showFaceToFaceMode =
                updateTransition(
                    state.viewMode is ConversationOrientation.FaceToFace,
                    "showFaceToFaceMode",
                )
            val viewMode = state.viewMode
            if (viewMode is ConversationOrientation.SideBySide) {
                SideBySide(
                    state,
                    ttsManager,
                    modifier.fillMaxSize(),
                )
            } else if (viewMode is ConversationOrientation.FaceToFace) {
                FaceToFace(
                    onEvent,
                    state,
                    viewMode,
                    showFaceToFaceMode,
                    ttsManager,
                    modifier.fillMaxSize(),
                )
            }

            val isBusy = state.isBusy
            LaunchedEffect(isBusy) {
                // Keyed on isBusy, this runs on first composition and again only when the busy
                // flag changes.
                showFullScreen(state.isBusy)
            }

            // Keep the display awake while speech is played back or voice input is active
            if (ttsManager?.isSpeaking == true || state.conversationInputState is ConversationState.Voice) {
                KeepScreenOn()
            }
        }
    // Arguments are positional, and the state and event classes given here must match the types
    // systemContent takes.
    Component(
        "",
        ConversationScreenSystem.ConversationSystemState::class,
        ConversationScreenSystem.ConversationEvent::class,
        { provideScreenSystem() },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
        systemContent,
    )
}
