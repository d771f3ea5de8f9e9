/*
 * Dagger factory that supplies AuthorizedGrpcCallWrapper from four injected Providers. The
 * companion's create wraps the Providers in a factory, and newInstance builds a wrapper from
 * resolved values. get() links the two paths: it resolves each Provider and passes the results to
 * newInstance, so each call yields a new wrapper.
 */
package com.norlazo.auth.service

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import dagger.internal.Factory
import javax.inject.Provider

public class AuthorizedGrpcCallWrapperProvider(
  private val loginService: Provider<AuthRepository>,
  private val breadcrumbCollector: Provider<EventChannel>,
  private val connectivityHelper: Provider<ConnectivityHelper>,
  private val shieldTokenProvider: Provider<ShieldTokenLoader>,
) : Factory<AuthorizedGrpcCallWrapper> {
  /**
   * All four Providers are resolved on each call, in constructor order, so each wrapper gets
   * whatever instances the Providers return at that moment.
   */
  override fun `get`(): AuthorizedGrpcCallWrapper = newInstance(loginService.get(),
      breadcrumbCollector.get(), connectivityHelper.get(),
      shieldTokenProvider.get())

  public companion object {
    // Only stores the Providers; none of them is resolved here.
    @JvmStatic
    public fun create(
      loginService: Provider<AuthRepository>,
      breadcrumbCollector: Provider<EventChannel>,
      connectivityHelper: Provider<ConnectivityHelper>,
      shieldTokenProvider: Provider<ShieldTokenLoader>,
    ): AuthorizedGrpcCallWrapperProvider = AuthorizedGrpcCallWrapperProvider(loginService,
        breadcrumbCollector, connectivityHelper, shieldTokenProvider)

    // Also usable directly when the four dependencies are already at hand, with no Providers
    // involved.
    public fun newInstance(
      loginService: AuthRepository,
      breadcrumbCollector: EventChannel,
      connectivityHelper: ConnectivityHelper,
      shieldTokenProvider: ShieldTokenLoader,
    ): AuthorizedGrpcCallWrapper = AuthorizedGrpcCallWrapper(loginService, breadcrumbCollector,
        connectivityHelper, shieldTokenProvider)
  }
}
