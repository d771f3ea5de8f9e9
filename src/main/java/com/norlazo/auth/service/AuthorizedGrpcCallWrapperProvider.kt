package com.norlazo.auth.service

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import factory.InstanceFactory
import provider.InstanceProvider

/**
 * Factory that defers resolving the wrapper's four dependencies until get() is called.
 */
public class AuthorizedGrpcCallWrapperProvider(
  private val loginService: InstanceProvider<AuthRepository>,
  private val breadcrumbCollector: InstanceProvider<EventChannel>,
  private val connectivityHelper: InstanceProvider<ConnectivityHelper>,
  private val shieldTokenProvider: InstanceProvider<ShieldTokenLoader>,
) : InstanceFactory<AuthorizedGrpcCallWrapper> {
  /**
   * Providers are resolved on every get(), so each call builds a new wrapper and none is cached
   * here.
   */
  override fun `get`(): AuthorizedGrpcCallWrapper = newInstance(loginService.get(),
      breadcrumbCollector.get(), connectivityHelper.get(),
      shieldTokenProvider.get())

  public companion object {
    // @JvmStatic lets Java callers reach create as a static method, not only through Companion.
    @JvmStatic
    public fun create(
      loginService: InstanceProvider<AuthRepository>,
      breadcrumbCollector: InstanceProvider<EventChannel>,
      connectivityHelper: InstanceProvider<ConnectivityHelper>,
      shieldTokenProvider: InstanceProvider<ShieldTokenLoader>,
    ): AuthorizedGrpcCallWrapperProvider = AuthorizedGrpcCallWrapperProvider(loginService,
        breadcrumbCollector, connectivityHelper, shieldTokenProvider)

    // Builds the wrapper directly from already resolved dependencies, in the constructor's
    // argument order.
    public fun newInstance(
      loginService: AuthRepository,
      breadcrumbCollector: EventChannel,
      connectivityHelper: ConnectivityHelper,
      shieldTokenProvider: ShieldTokenLoader,
    ): AuthorizedGrpcCallWrapper = AuthorizedGrpcCallWrapper(loginService, breadcrumbCollector,
        connectivityHelper, shieldTokenProvider)
  }
}
