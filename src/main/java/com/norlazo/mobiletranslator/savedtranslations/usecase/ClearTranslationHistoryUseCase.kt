/*
 * Deletes the saved translation history of the first account that the account information use case
 * reports. It can run as a recoverable flow on the injected dispatcher, or as a direct suspend
 * call.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverOnWithValue
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import kotlinx.coroutines.CoroutineDispatcher

class ClearTranslationHistoryUseCase(
    private val translationHistoryDao: TranslationHistoryDao,
    private val accountInformationUseCase: AccountInformationUseCase,
    private val dispatcher: CoroutineDispatcher,
) {
    /** Clears the translation history of the current account. */
    fun <T> clearHistory(done: T): RecoverableFlow<T> {
        // The same done value goes to recoverOnWithValue and is also emitted once the deletion has
        // finished.
        return recoverOnWithValue(dispatcher, done) {
            clearHistoryForAccount()
            done
        }
    }

    suspend fun clearHistoryForAccount() {
        // Only the first account's id is used.
        val accountId = accountInformationUseCase.getFirstAccountInformation().account_id
        translationHistoryDao.deleteByAccount(accountId)
    }
}
