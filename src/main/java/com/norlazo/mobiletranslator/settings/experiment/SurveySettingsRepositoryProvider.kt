package com.norlazo.mobiletranslator.settings.experiment

import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider

class SurveySettingsRepositoryProvider(
    private val coreSettingsProvider: p7.a_2<CoreSettingsProvider>,
) : Q5.d_2<SurveySettingsRepository> {
    /**
     * The dependency is resolved on every call, so each get() builds a fresh repository.
     */
    override fun get(): SurveySettingsRepository {
        val coreSettingsProvider = coreSettingsProvider.get()
        return newInstance(coreSettingsProvider)
    }

    companion object {
        @JvmStatic
        fun create(coreSettingsProvider: p7.a_2<CoreSettingsProvider>): SurveySettingsRepositoryProvider {
            return SurveySettingsRepositoryProvider(coreSettingsProvider)
        }

        /**
         * get() and any direct caller build the repository the same way through this method.
         */
        fun newInstance(coreSettingsProvider: CoreSettingsProvider): SurveySettingsRepository {
            return SurveySettingsRepository(coreSettingsProvider)
        }
    }
}
