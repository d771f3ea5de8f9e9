package com.norlazo.mobiletranslator.common.translationHistory

import com.norlazo.flowfeedback.coroutines.RecoverableFlow

interface TranslationHistoryStore {
    /**
     * Reduces the status to its isEnabled flag, so mappers can ignore every other status field.
     */
    fun observeHistory(mapper: (Boolean) -> UiHistoryStatus): RecoverableFlow<UiHistoryStatus> = mapHistory {
        mapper(
            it.isEnabled
        )
    }
    fun mapHistory(mapper: (TranslationHistoryStatus) -> UiHistoryStatus): RecoverableFlow<UiHistoryStatus>
    suspend fun loadHistory()
    suspend fun setAutoSave(isEnabled: Boolean)
}
