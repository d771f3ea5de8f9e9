/*
 * Builds AccountConsentDeleter instances for Dagger. The static create wraps the two providers in
 * a factory. Each get call reads both providers and passes their values to createDeleter, which
 * calls the constructor directly.
 */
package com.norlazo.mobiletranslator.userfeature.usecase

import app.consent.dao.ConsentDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class AccountConsentDeleterFactory(
    private val consentDao: Provider<ConsentDao>,
    private val dispatcher: Provider<CoroutineDispatcher>,
) : Factory<AccountConsentDeleter> {
    companion object {
        @JvmStatic
        fun create(
            consentDao: Provider<ConsentDao>,
            dispatcher: Provider<CoroutineDispatcher>,
        ): AccountConsentDeleterFactory =
            AccountConsentDeleterFactory(
                consentDao = consentDao,
                dispatcher = dispatcher,
            )

        /**
         * Usable without providers when the dependencies are already in hand.
         */
        fun createDeleter(
            consentDao: ConsentDao,
            dispatcher: CoroutineDispatcher,
        ): AccountConsentDeleter =
            AccountConsentDeleter(
                consentDao = consentDao,
                dispatcher = dispatcher,
            )
    }

    /**
     * Returns a new deleter per call; whether the DAO and dispatcher are shared depends on what
     * the providers return.
     */
    override fun get(): AccountConsentDeleter {
        return createDeleter(
            consentDao = consentDao.get(),
            dispatcher = dispatcher.get(),
        )
    }
}
