/*
 * Keeps a small state machine that tracks whether the UI should read and translate the clipboard
 * and which clipboard text was last handled. requestClipboardTranslation posts
 * OnShouldTranslateClipboard, which sets the flag. The UI later posts TranslateDone, which clears
 * the flag and stores the text. effects() is always empty, so reduce alone drives every change.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.NullRequestHandler
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher

class TranslateClipboardUseCase(
    ioDispatcher: CoroutineDispatcher,
) {
    object Feedback {
        val DefaultState = State(shouldTranslateClipboard = false)

        data class State(
            val shouldTranslateClipboard: Boolean,
            val lastClipboard: String? = null,
        ) : FlowFeedbackState<ClipboardEvent> {

            // Example: from DefaultState, OnShouldTranslateClipboard gives (true, null), then
            // TranslateDone("abc") gives (false, "abc").
            override fun reduce(event: ClipboardEvent): State = when (event) {
                is ClipboardEvent.OnShouldTranslateClipboard ->
                    this.copy(shouldTranslateClipboard = true)

                is ClipboardEvent.TranslateDone ->
                    this.copy(lastClipboard = event.clipboard, shouldTranslateClipboard = false)
            }

            override fun effects(): Set<Equatable?> = emptySet()
        }

        sealed interface ClipboardEvent {
            data object OnShouldTranslateClipboard : ClipboardEvent
            data class TranslateDone(val clipboard: String?) : ClipboardEvent
        }
    }

    fun requestClipboardTranslation() {
        // feedbackStore is declared below, but it is set during construction, before this method
        // can be called.
        feedbackStore.scope.post(Feedback.ClipboardEvent.OnShouldTranslateClipboard)
    }

    val feedbackStore = DefaultFeedbackStore(
        ioDispatcher,
        StateMachine(
            Feedback.DefaultState,
            NullRequestHandler,
        ),
        undeliveredEventHandler(),
    )
}
