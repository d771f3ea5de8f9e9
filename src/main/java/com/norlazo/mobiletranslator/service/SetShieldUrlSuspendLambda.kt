/*
 * Sets the shield URL in API settings, kept only when non-null and isValidUrl holds, otherwise
 * null.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

private class SetShieldUrlSuspendLambda(private val shieldUrl: String?) {
    suspend operator fun invoke(it: ApiSettings) = it.copy(
        shield_url = shieldUrl?.takeIf { it.isValidUrl },
    )
}
