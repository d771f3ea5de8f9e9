package com.norlazo.mobiletranslator.translated.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore

class UpdateTranscriptionHandler(
    private val translator: TranslatorStore,
) : FeedbackEffects {

    /**
     * Any request that is not a TranscriptionObserver fails this cast with ClassCastException.
     */
    override fun createFlow(request: Equatable): RecoverableFlow = observeTranscription(request as TranscriptionObserver)

    fun observeTranscription(request: TranscriptionObserver): RecoverableFlow {
        return when (request) {
            TranscriptionObserver.ObserveTranscription -> {
                // Every translator state becomes one UpdateTranscription, carrying the
                // transcription, the source text length and state.style as outputLanguage.
                translator.mapState { state ->
                    TranscriptionEvent.UpdateTranscription(
                        state.resultState.transcription,
                        state.component.text.length,
                        state.style,
                    )
                }
            }
        }
    }
}
