/*
 * Dagger factory for SurveySettingsRepository that pulls the CoreSettingsProvider from its
 * javax.inject.Provider on each get call, so every call builds a new repository.
 */
package com.norlazo.mobiletranslator.settings.experiment

import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider

class SurveySettingsRepositoryProvider(
    private val coreSettingsProvider: javax.inject.Provider<CoreSettingsProvider>,
) : dagger.internal.Factory<SurveySettingsRepository> {
    override fun get(): SurveySettingsRepository {
        // The dependency is resolved here rather than at construction, so it is only fetched once
        // a repository is requested.
        val coreSettingsProvider = coreSettingsProvider.get()
        return newInstance(coreSettingsProvider)
    }

    companion object {
        @JvmStatic
        fun create(coreSettingsProvider: javax.inject.Provider<CoreSettingsProvider>): SurveySettingsRepositoryProvider {
            return SurveySettingsRepositoryProvider(coreSettingsProvider)
        }

        fun newInstance(coreSettingsProvider: CoreSettingsProvider): SurveySettingsRepository {
            return SurveySettingsRepository(coreSettingsProvider)
        }
    }
}
