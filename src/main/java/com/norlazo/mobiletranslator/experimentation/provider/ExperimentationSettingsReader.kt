/*
 * Reads the stored experimentation settings once and chooses the base URL for experiments: the
 * stored URL if it passes isValidUrl, otherwise the default provider.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.mobiletranslator.core.util.isValidUrl
import experimentation2.BaseUrlProvider

class ExperimentationSettingsReader(
    private val experimentationSettingsProvider: ExperimentsSettingsProvider
) {
    suspend fun loadExperimentation() : BaseUrlProvider {
        // Only the first settings value is taken; later updates don't change the result.
        val settings = experimentationSettingsProvider.readFirst()
        return if (settings.experimentation_url.isValidUrl) {
            BaseUrlProvider.Custom(settings.experimentation_url)
        } else {
            BaseUrlProvider.DefaultBaseUrlProvider
        }
    }
}
