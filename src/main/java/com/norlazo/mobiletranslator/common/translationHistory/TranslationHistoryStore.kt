/*
 * Contract for reading translation history status as a recoverable flow, loading it once, and
 * setting auto-save.
 */
package com.norlazo.mobiletranslator.common.translationHistory

import com.norlazo.flowfeedback.coroutines.RecoverableFlow

interface TranslationHistoryStore {
    /**
     * Narrows mapHistory down to the isEnabled flag.
     */
    fun observeHistory(mapper: (Boolean) -> Any?): RecoverableFlow<Any?> = mapHistory {
        mapper(
            it.isEnabled
        )
    }
    fun mapHistory(mapper: (TranslationHistoryStatus) -> Any?): RecoverableFlow<Any?>
    suspend fun loadHistory(): TranslationHistoryStatus
    suspend fun setAutoSave(isEnabled: Boolean)
}
