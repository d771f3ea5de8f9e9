/*
 * Chooses which ApiSettings URL property to read for a service level, and returns a property
 * reference that is applied to a settings instance later.
 */
package app.jalletor

import account.ServiceLevel
import api.settings.ApiSettings
import kotlin.reflect.KProperty1

fun ApiSettings.Companion.translationUrlSelector(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> =
    when (serviceLevel) {
        // Only the pro level picks the pro URL, and every other level falls back to the standard
        // one.
        ServiceLevel.SERVICE_LEVEL_PRO -> ApiSettings::translation_service_pro_url
        else -> ApiSettings::translation_service_url
    }

fun ApiSettings.Companion.writeUrlSelector(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> =
    when (serviceLevel) {
        ServiceLevel.SERVICE_LEVEL_PRO -> ApiSettings::write_pro_url
        else -> ApiSettings::write_url
    }
