/*
 * Runs translation history requests as flows of `TranslationHistoryEvent`s for the feedback
 * framework. `handle` narrows the request type and `handleRequest` picks one of three paths.
 * Saving runs on `ioDispatcher` and emits either the saved row id or a failure event. The other
 * two requests forward streams from the history store and the translations use case, wrapping each
 * value in an event.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.coroutines.recoverOnWithValue
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryEvent.TranslationStateChanged
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveTranslationsUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryEntryUseCase
import kotlinx.coroutines.CoroutineDispatcher

class TranslationHistoryRequestHandler(
    private val saveTranslationHistoryEntryUseCase: SaveTranslationHistoryEntryUseCase,
    private val translationHistoryEnabledService: TranslationHistoryStore,
    private val observeTranslationsUseCase: ObserveTranslationsUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : FeedbackEffects<Equatable> {
    /**
     * Any request that is not a `TranslationHistoryRequest` fails this cast with a
     * `ClassCastException`.
     */
    override fun handle(request: Equatable): InfallibleFlow<Any?> {
        return handleRequest(request as TranslationHistoryRequest)
    }

    /**
     * The `when` has no `else` branch: it is exhaustive over the sealed requests.
     */
    fun handleRequest(request: TranslationHistoryRequest): InfallibleFlow<Any?> = when (request) {
        is TranslationHistoryRequest.AddTranslationToHistory -> recoverOnWithValue<Any?>(
            dispatcher = ioDispatcher,
            onErrorReturn = TranslationHistoryEvent.SaveTranslationHistorySaveFailed
        ) {
            // When the save throws, `recoverOnWithValue` emits `SaveTranslationHistorySaveFailed`
            // in place of an exception.
            val result = saveTranslationHistoryEntryUseCase.save(
                id = request.idOfEntryToUpdate ?: 0L,
                inputLanguage = request.inputLanguage,
                outputLanguage = request.outputLanguage,
                inputText = request.inputText,
                outputText = request.translation,
                formality = request.formality
            )
            // The row id comes from the save result, so an update or an insert each reports the id
            // of the row written.
            TranslationHistoryEvent.TranslationHistoryEntrySaved(result.rowid)
        }

        // Every status the store emits becomes one `OnTranslationHistoryStatusChanged` event, for
        // as long as the flow is collected.
        TranslationHistoryRequest.ObserveIsTranslationHistoryEnabled -> translationHistoryEnabledService
            .mapHistory { status ->
                TranslationHistoryEvent.OnTranslationHistoryStatusChanged(status)
            }

        // `::TranslationStateChanged` wraps each observed translation state in an event.
        TranslationHistoryRequest.ObserveTranslationStateChanges -> observeTranslationsUseCase.observe(::TranslationStateChanged)
    }


}
