/*
 * Adapts LoginNavigatorImplProvider to the LoginNavigatorImpl.Factory interface, so callers can
 * create a navigator by passing only a navigation channel.
 */
package com.norlazo.auth.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

public class NavigatorFactoryImpl(
  private val delegateFactory: LoginNavigatorImplProvider,
) : LoginNavigatorImpl.Factory {
  public override fun create(navigationChannel: Channel<SystemAction>): LoginNavigatorImpl = delegateFactory.createNavigator(navigationChannel)

  public companion object {
    @JvmStatic
    public fun createProvider(delegateFactory: LoginNavigatorImplProvider): Provider<LoginNavigatorImpl.Factory> =
        InstanceFactory.create(NavigatorFactoryImpl(delegateFactory))
  }
}
