/*
 * Returns an ApiSettings copy whose voice_url is the held string, or null if it is null or fails
 * isValidUrl.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

internal class VoiceUrlUpdate(private val voiceUrl: String?) {
    suspend operator fun invoke(apiSettings: ApiSettings): ApiSettings {
        return apiSettings.copy(voice_url = voiceUrl?.takeIf { it.isValidUrl })
    }
}
