/*
 * Dependency-injection factory for ShieldTokenFetcher, built the same way as the repository
 * factory: create stores the two providers unresolved, and each get resolves a
 * ShieldTokenRepository and a RemoteApiClient and passes them to createFetcher. Because
 * createFetcher always constructs a new fetcher, separate get calls return separate instances, and
 * whether they share a repository depends only on what the repository provider returns.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient
import javax.inject.Provider

class ShieldTokenFetcherProvider(
  private val shieldTokenApiServiceProvider: Provider<ShieldTokenRepository>,
  private val integrityTokenProviderProvider: Provider<RemoteApiClient>,
) : dagger.internal.Factory<ShieldTokenFetcher> {
  override fun get(): ShieldTokenFetcher {
    return createFetcher(shieldTokenApiServiceProvider.get(), integrityTokenProviderProvider.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
      shieldTokenApiServiceProvider: Provider<ShieldTokenRepository>,
      integrityTokenProviderProvider: Provider<RemoteApiClient>,
    ): ShieldTokenFetcherProvider {
      return ShieldTokenFetcherProvider(shieldTokenApiServiceProvider, integrityTokenProviderProvider)
    }

    fun createFetcher(
      shieldTokenApiService: ShieldTokenRepository,
      integrityTokenProvider: RemoteApiClient,
    ): ShieldTokenFetcher {
      return ShieldTokenFetcher(shieldTokenApiService, integrityTokenProvider)
    }
  }
}
