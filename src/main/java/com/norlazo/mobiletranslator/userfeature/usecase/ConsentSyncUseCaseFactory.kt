/*
 * Supplies ConsentSyncUseCase objects to Dagger. The static create stores three providers. Get
 * resolves the dispatcher, auth repository and DAO from them, in that order, and hands them to
 * createUseCase, which calls the constructor.
 */
package com.norlazo.mobiletranslator.userfeature.usecase

import app.consent.dao.ConsentDao
import com.norlazo.auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class ConsentSyncUseCaseFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val loginService: Provider<AuthRepository>,
    private val consentDao: Provider<ConsentDao>,
) : Factory<ConsentSyncUseCase> {
    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            loginService: Provider<AuthRepository>,
            consentDao: Provider<ConsentDao>,
        ): ConsentSyncUseCaseFactory =
            ConsentSyncUseCaseFactory(
                ioDispatcher = ioDispatcher,
                loginService = loginService,
                consentDao = consentDao,
            )

        /**
         * Bypasses the providers, so callers that already hold the three dependencies can build
         * the use case directly.
         */
        fun createUseCase(
            ioDispatcher: CoroutineDispatcher,
            loginService: AuthRepository,
            consentDao: ConsentDao,
        ): ConsentSyncUseCase = ConsentSyncUseCase(
            ioDispatcher = ioDispatcher,
            loginService = loginService,
            consentDao = consentDao,
        )
    }

    /**
     * Each call builds a fresh use case, since the factory holds no instance of its own.
     */
    override fun get(): ConsentSyncUseCase {
        return createUseCase(
            ioDispatcher = ioDispatcher.get(),
            loginService = loginService.get(),
            consentDao = consentDao.get(),
            )
    }
}
