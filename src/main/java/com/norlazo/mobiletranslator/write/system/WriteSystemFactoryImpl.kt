/*
 * Adapts WriteSystemDelegateFactory to the WriteSystemFactory interface, creating one
 * WriteSystemImpl2 for each navigation channel passed in.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class WriteSystemFactoryImpl
    constructor(
        private val delegateFactory: WriteSystemDelegateFactory,
    ) : WriteSystemImpl2.WriteSystemFactory {
        override fun create(navigationChannel: Channel<SystemAction>): WriteSystemImpl2 = delegateFactory.createSystem(navigationChannel)

        companion object {
            @JvmStatic
            fun create(delegateFactory: WriteSystemDelegateFactory): Provider<WriteSystemImpl2.WriteSystemFactory> =
                InstanceFactory.create(WriteSystemFactoryImpl(delegateFactory))
        }
    }
