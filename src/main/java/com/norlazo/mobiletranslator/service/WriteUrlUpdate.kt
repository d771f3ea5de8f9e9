/*
 * Returns an ApiSettings copy with write_url taken from the held string, so an invalid string
 * clears it.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class WriteUrlUpdate(private val writeUrl: String?) {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(write_url = writeUrl?.takeIf { it.isValidUrl })
    }
}
