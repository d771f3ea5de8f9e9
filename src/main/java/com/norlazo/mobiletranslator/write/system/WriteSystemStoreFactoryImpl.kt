/*
 * Adapts WriteSystemStoreProvider to the WriteSystemStoreFactory interface. Callers pass only the
 * navigation Channel, and the delegate supplies the other store dependencies.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import dagger.internal.InstanceFactory

class WriteSystemStoreFactoryImpl(
    private val delegateFactory: WriteSystemStoreProvider,
) : WriteSystemStore.WriteSystemStoreFactory {

    override fun create(
        navigationChannel: Channel<SystemAction>,
    ) = delegateFactory.createStore(navigationChannel)

    companion object {
        // Wraps one fixed factory instance in a Dagger InstanceFactory, so every get() returns
        // that same object.
        @JvmStatic
        fun create(
            delegateFactory: WriteSystemStoreProvider,
        ): dagger.internal.Provider<WriteSystemStore.WriteSystemStoreFactory> = InstanceFactory.create<WriteSystemStore.WriteSystemStoreFactory>(
            WriteSystemStoreFactoryImpl(delegateFactory)
        )
    }
}
