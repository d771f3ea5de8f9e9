/*
 * Resolves the base URL from the first stored settings via transform and pairs it with the origin
 * ApiUtils derives from it; if transform gives null, it returns the fallback paired with
 * ApiUtils.baseUrl.
 */
package com.norlazo.mobiletranslator.deeplapi.provider

import api.settings.ApiSettings
import com.norlazo.mobiletranslator.deeplapi.service.ApiUtils

internal suspend fun loadWithFallback(
  provider: ApiSettingsProvider,
  fallback: String,
  transform: (ApiSettings?) -> String?,
): Pair<String, String> {
  val settings = provider.readFirst()
  val baseUrl = transform(settings)

  return when {
    baseUrl != null -> baseUrl to with(ApiUtils) { baseUrl.toDeeplOrigin() }
    else -> fallback to ApiUtils.baseUrl
  }
}
