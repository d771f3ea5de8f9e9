/*
 * Clears stored translation data when account consent is removed. On the given dispatcher it
 * starts two concurrent deletions, the account's history rows and the favorite rows, and returns
 * only once both finish.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import auth.AccountConsentRepository
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class AccountDataCleaner(
    private val translationHistoryDao: TranslationHistoryDao,
    private val favoriteDao: TranslationDao,
    private val dispatcher: CoroutineDispatcher
) : AccountConsentRepository {
    override suspend fun removeAccountConsent(accountId: String): Unit = withContext(dispatcher) {
        // awaitAll fails as soon as either deletion throws, and the failure cancels the other
        // child of this scope, so a partial cleanup is possible.
        awaitAll(
            async {
                translationHistoryDao.deleteByAccount(accountId)
            },
            async {
                // deleteAll takes no account id, so every favorite row goes, not only those tied
                // to accountId.
                favoriteDao.deleteAll()
            },
        )
    }
}
