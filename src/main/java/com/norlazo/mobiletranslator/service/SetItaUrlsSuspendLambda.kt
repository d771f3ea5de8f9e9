/*
 * Sets both ITA URLs independently: each is stored only when non-null and passing isValidUrl,
 * otherwise as null.
 */
package com.norlazo.mobiletranslator.service

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.util.isValidUrl

private class SetItaUrlsSuspendLambda(private val itaUrl: String?, private val itaProUrl: String?) {
    suspend operator fun invoke(it: ApiSettings) = it.copy(
        ita_url = itaUrl?.takeIf { it.isValidUrl },
        ita_pro_url = itaProUrl?.takeIf { it.isValidUrl },
    )
}
