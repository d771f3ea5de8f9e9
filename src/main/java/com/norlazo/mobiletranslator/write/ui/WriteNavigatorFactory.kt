/*
 * Adapts a WriteHeaderSystemFactory to the WriteHeaderSystemImpl.Factory interface, and create
 * hands the navigation channel to createSystem and returns its result unchanged. The companion
 * create wraps one adapter in Dagger's InstanceFactory, so every get on that Provider returns the
 * same adapter.
 */
package com.norlazo.mobiletranslator.write.ui

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class WriteNavigatorFactory(private val delegateFactory: WriteHeaderSystemFactory) : WriteHeaderSystemImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): WriteHeaderSystemImpl {
        return delegateFactory.createSystem(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: WriteHeaderSystemFactory): Provider<WriteHeaderSystemImpl.Factory> {
            return InstanceFactory.create(WriteNavigatorFactory(delegateFactory))
        }
    }
}
