/*
 * Events for the translation history feature. Some are results of `TranslationHistoryRequest`
 * handling (saved id, save failure, status and translation-state changes), and others start an
 * action such as saving to a new entry.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationState

sealed interface TranslationHistoryEvent {
    data class AlternativeSelected(val selectedAlternative: String) : TranslationHistoryEvent
    data class OnTranslationHistoryStatusChanged(val status: TranslationHistoryStatus) : TranslationHistoryEvent
    data object SaveTranslationsToNewHistoryEntry : TranslationHistoryEvent
    /**
     * `entryId` is the `rowid` returned by the save use case.
     */
    data class TranslationHistoryEntrySaved(val entryId: Long) : TranslationHistoryEvent
    data object SaveTranslationHistorySaveFailed : TranslationHistoryEvent

    data class TranslationStateChanged(val translationState: TranslationState) : TranslationHistoryEvent
}
