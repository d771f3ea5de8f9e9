package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.mobiletranslator.core.util.isValidUrl
import experimentation2.BaseUrlProvider

class ExperimentationSettingsReader(
    private val experimentationSettingsProvider: ExperimentsSettingsProvider
) {
    /**
     * Any base_url rejected by isValidUrl falls back to the default provider; only this one read
     * is used.
     */
    suspend fun loadExperimentation() : BaseUrlProvider {
        val settings = experimentationSettingsProvider.first()
        return if (settings.base_url.isValidUrl()) {
            BaseUrlProvider.CustomBaseUrlProvider(settings.base_url)
        } else {
            BaseUrlProvider.DefaultBaseUrlProvider
        }
    }
}
