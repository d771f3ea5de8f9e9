/*
 * Builds ShieldTokenRepository instances for dependency injection from two providers, one
 * supplying a ConnectivityHelper and one a ShieldTokenApi. The static create only stores the
 * providers without resolving them. Each get resolves both and hands them to createService, which
 * constructs a fresh repository, so nothing is cached between calls.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import javax.inject.Provider

class ShieldTokenApiServiceProvider(
  private val connectivityHelperProvider: Provider<ConnectivityHelper>,
  private val shieldTokenApiProvider: Provider<ShieldTokenApi>,
) : dagger.internal.Factory<ShieldTokenRepository> {
  override fun get(): ShieldTokenRepository {
    return createService(connectivityHelperProvider.get(), shieldTokenApiProvider.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
      connectivityHelperProvider: Provider<ConnectivityHelper>,
      shieldTokenApiProvider: Provider<ShieldTokenApi>,
    ): ShieldTokenApiServiceProvider {
      return ShieldTokenApiServiceProvider(connectivityHelperProvider, shieldTokenApiProvider)
    }

    fun createService(
      connectivityHelper: ConnectivityHelper,
      shieldTokenApi: ShieldTokenApi,
    ): ShieldTokenRepository {
      return ShieldTokenRepository(connectivityHelper, shieldTokenApi)
    }
  }
}
