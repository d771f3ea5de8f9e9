/*
 * Obtains a shield token in two steps: first the RemoteApiClient's fetchResult, then the
 * repository's fetchShieldToken, chained through flatMapSuccessSuspend on the first result.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.mobiletranslator.core.model.flatMapSuccessSuspend
import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient

class ShieldTokenFetcher(
  private val shieldTokenApiService: ShieldTokenRepository,
  private val integrityTokenProvider: RemoteApiClient,
) {
  suspend fun fetchShieldToken() = integrityTokenProvider.fetchResult().flatMapSuccessSuspend(shieldTokenApiService::fetchShieldToken)
}
