/*
 * Answers the ObserveTranscription request from TranscriptionState. It maps each translator store
 * state into an UpdateTranscription event that carries the result's transcription, the length of
 * the source text and the screen style as the output language.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState

class UpdateTranscriptionHandler(
    private val translator: TranslatorStore,
) : FeedbackEffects<Equatable> {

    /**
     * The cast is unchecked, so a request that is not a TranscriptionObserver throws
     * ClassCastException.
     */
    override fun handle(request: Equatable): RecoverableFlow<Any?> = observeTranscription(request as TranscriptionObserver)

    fun observeTranscription(request: TranscriptionObserver): RecoverableFlow<Any?> {
        return when (request) {
            is TranscriptionObserver.ObserveTranscription -> {
                // Every store state produces an event, and TranscriptionState keeps the visibility
                // whenever the transcription string is unchanged.
                translator.mapState { state ->
                    state as TranslationScreenState
                    // The length counts the characters of component.text and is sent even when the
                    // transcription is null; for example, "Hello" gives 5.
                    TranscriptionEvent.UpdateTranscription(
                        state.resultState.transcription,
                        state.component.text.length,
                        state.style,
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
