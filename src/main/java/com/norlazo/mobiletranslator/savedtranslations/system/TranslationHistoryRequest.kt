/*
 * Requests that `TranslationHistoryRequestHandler` turns into event flows. They extend `Equatable`
 * so that the framework can compare requests.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.util.Equatable
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

sealed interface TranslationHistoryRequest : Equatable {
    data object ObserveIsTranslationHistoryEnabled : TranslationHistoryRequest
    /**
     * A null `idOfEntryToUpdate` reaches the save use case as `0L`.
     */
    data class AddTranslationToHistory(
        val idOfEntryToUpdate: Long?,
        val inputText: String,
        val translation: String,
        val inputLanguage: SourceLanguage,
        val outputLanguage: TargetLanguage,
        val formality: Formality?,
    ) : TranslationHistoryRequest
    data object ObserveTranslationStateChanges : TranslationHistoryRequest
}
