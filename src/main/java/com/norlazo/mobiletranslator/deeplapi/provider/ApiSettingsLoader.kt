package com.norlazo.mobiletranslator.deeplapi.provider

import com.norlazo.mobiletranslator.deeplapi.service.ApiUtils

/**
 * When transform returns null, fallback is paired with ApiUtils.baseUrl, not an origin derived
 * from fallback.
 */
internal suspend fun loadWithFallback(
  provider: ApiSettingsProvider,
  fallback: String,
  transform: (Api?) -> String?,
): Pair<String, String> {
  val settings = provider.readFirst()
  val baseUrl = transform(settings)

  return when {
    baseUrl != null -> baseUrl to ApiUtils.toDeeplOrigin(baseUrl)
    else -> fallback to ApiUtils.baseUrl
  }
}
