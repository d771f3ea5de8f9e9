/*
 * Dagger-style factory that builds ExportSettingsUseCase from providers of its two dependencies.
 * createFactory wraps the providers, and get resolves them and delegates to createUseCase, which
 * can also be called directly with ready instances.
 */
package com.norlazo.mobiletranslator.export.usecase

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider

class ExportSettingsUseCaseFactory(
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val userSettingsProvider: Provider<UserSettingsStore>,
) : Factory<ExportSettingsUseCase> {
    /**
     * Calls each provider on every get, so each call returns a new use case built from whatever
     * instances the providers return at that moment.
     */
    override fun get(): ExportSettingsUseCase = createUseCase(
        userFeatureSetProvider = userFeatureSetProvider.get(),
        userSettingsProvider = userSettingsProvider.get(),
    )

    companion object {
        @JvmStatic
        fun createFactory(
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            userSettingsProvider: Provider<UserSettingsStore>
        ): ExportSettingsUseCaseFactory = ExportSettingsUseCaseFactory(
            userFeatureSetProvider,
            userSettingsProvider
        )

        fun createUseCase(
            userFeatureSetProvider: FeatureConsentRepository,
            userSettingsProvider: UserSettingsStore,
        ): ExportSettingsUseCase = ExportSettingsUseCase(
            userFeatureSetProvider = userFeatureSetProvider,
            userSettingsProvider = userSettingsProvider,
        )
    }
}
