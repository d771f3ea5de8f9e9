/*
 * Adapts HomeScreenSystemProvider to the HomeScreenSystemFactory interface. create hands the
 * navigation channel to the provider, which builds a new HomeScreenSystemImpl each time.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class HomeScreenSystemFactoryImpl(
    private val delegateFactory: HomeScreenSystemProvider
): HomeScreenSystemImpl.HomeScreenSystemFactory {
    override fun create(navigationChannel: Channel<SystemAction>): HomeScreenSystemImpl {
        return delegateFactory.createSystem(navigationChannel)
    }

    companion object {
        /**
         * InstanceFactory wraps one factory instance, so every get on the returned Provider yields
         * that same adapter.
         */
        @JvmStatic
        fun provideFactory(delegateFactory: HomeScreenSystemProvider): Provider<HomeScreenSystemImpl.HomeScreenSystemFactory> {
            return InstanceFactory.create<HomeScreenSystemImpl.HomeScreenSystemFactory>(HomeScreenSystemFactoryImpl(delegateFactory))
        }
    }
}
