/*
 * Returns a copy of ApiSettings with translation_service_url set to the held string, or to null
 * when that string is null or fails isValidUrl.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class TranslationServiceUrlUpdate(
    private val translationServiceUrl: String?,
)  {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(translation_service_url = translationServiceUrl?.takeIf { it.isValidUrl })
    }
}
