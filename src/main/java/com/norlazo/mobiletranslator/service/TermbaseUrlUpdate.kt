/*
 * Returns a copy of ApiSettings whose termbase_url is the held string, or null when that string is
 * null or fails isValidUrl.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class TermbaseUrlUpdate(
    private val termbaseUrl: String?,
)  {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(termbase_url = termbaseUrl?.takeIf { it.isValidUrl })
    }
}
