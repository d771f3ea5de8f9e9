/*
 * Factory that builds TranslatedSettingsUseCase: it keeps a Provider for the settings provider and
 * one for AuthRepository, and get() resolves both and hands them to createUseCase.
 */
package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import settings.TranslatedSettingsProvider

class TranslatedSettingsUseCaseFactory(
    private val translatedSettingsProvider: Provider<TranslatedSettingsProvider>,
    private val loginService: Provider<AuthRepository>,
) : Factory<TranslatedSettingsUseCase> {
    /**
     * Asking the providers here, not in the constructor, means no dependency is obtained until a
     * use case is actually requested.
     */
    override fun get(): TranslatedSettingsUseCase {
        return createUseCase(
            translatedSettingsProvider = this.translatedSettingsProvider.get(),
            loginService = this.loginService.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            translatedSettingsProvider: Provider<TranslatedSettingsProvider>,
            loginService: Provider<AuthRepository>,
        ): TranslatedSettingsUseCaseFactory {
            return TranslatedSettingsUseCaseFactory(
                translatedSettingsProvider = translatedSettingsProvider,
                loginService = loginService,
            )
        }

        /**
         * Wires instances the caller already holds directly into the constructor, bypassing the
         * providers.
         */
        fun createUseCase(
            translatedSettingsProvider: TranslatedSettingsProvider,
            loginService: AuthRepository,
        ): TranslatedSettingsUseCase {
            return TranslatedSettingsUseCase(
                translatedSettingsProvider = translatedSettingsProvider,
                loginService = loginService,
            )
        }
    }
}
