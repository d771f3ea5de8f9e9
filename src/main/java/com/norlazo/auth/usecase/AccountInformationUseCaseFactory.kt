/*
 * Implements a dagger Factory that builds an AccountInformationUseCase from two Providers. get
 * resolves both providers on each call and delegates to createUseCase, so each call returns a new
 * use case. create wraps the providers in a factory, and createUseCase builds the use case from
 * dependencies that are already resolved.
 */
package com.norlazo.auth.usecase

import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import dagger.internal.Factory
import javax.inject.Provider

class AccountInformationUseCaseFactory(
    private val accountService: Provider<AccountRepository>,
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
) : Factory<AccountInformationUseCase> {
    override fun get(): AccountInformationUseCase {
        val accountService = this.accountService.get()
        val loginSettingsProvider = this.loginSettingsProvider.get()
        return createUseCase(accountService, loginSettingsProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            accountService: Provider<AccountRepository>,
            loginSettingsProvider: Provider<LoginSettingsDataStore>,
        ) = AccountInformationUseCaseFactory(accountService, loginSettingsProvider)

        fun createUseCase(
            accountService: AccountRepository,
            loginSettingsProvider: LoginSettingsDataStore,
        ) = AccountInformationUseCase(accountService, loginSettingsProvider)
    }
}
