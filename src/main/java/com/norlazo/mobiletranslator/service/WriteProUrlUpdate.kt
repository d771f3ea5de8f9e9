/*
 * Returns an ApiSettings copy whose write_pro_url is the held string, or null when it is null or
 * fails isValidUrl.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class WriteProUrlUpdate(private val writeProUrl: String?) {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(write_pro_url = writeProUrl?.takeIf { it.isValidUrl })
    }
}
