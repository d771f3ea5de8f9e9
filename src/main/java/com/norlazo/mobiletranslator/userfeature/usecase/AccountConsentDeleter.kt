/*
 * Removes one account's consent rows by delegating to the DAO on the injected dispatcher.
 */
package com.norlazo.mobiletranslator.userfeature.usecase

import app.consent.dao.ConsentDao
import auth.AccountConsentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountConsentDeleter(
    private val consentDao: ConsentDao,
    private val dispatcher: CoroutineDispatcher,
) : AccountConsentRepository {
    override suspend fun removeAccountConsent(accountId: String) {
        // The suspend call returns only after the deletion finishes on that dispatcher.
        withContext(dispatcher) {
            consentDao.deleteByAccountId(accountId)
        }
    }
}
