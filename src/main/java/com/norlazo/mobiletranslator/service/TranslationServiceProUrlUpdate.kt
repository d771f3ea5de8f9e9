/*
 * Returns a copy of ApiSettings with translation_service_pro_url set to the held string, or to
 * null when it is null or fails isValidUrl.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class TranslationServiceProUrlUpdate(
    private val translationServiceProUrl: String?,
) {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(translation_service_pro_url = translationServiceProUrl?.takeIf { it.isValidUrl })
    }
}
