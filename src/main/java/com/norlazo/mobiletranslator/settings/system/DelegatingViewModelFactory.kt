/*
 * Adapts a SystemSettingsViewModelFactory to the AccountDeletionSystemImpl.Factory interface by
 * passing each create call's navigation channel straight to the delegate's get.
 */
package com.norlazo.mobiletranslator.settings.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class DelegatingViewModelFactory(
    private val delegateFactory: SystemSettingsViewModelFactory,
) : AccountDeletionSystemImpl.Factory {

    override fun create(navigationChannel: Channel<SystemAction>): AccountDeletionSystemImpl =
        delegateFactory.get(navigationChannel)

    companion object {
        // Wraps one adapter in a Dagger InstanceFactory, so every get on the returned provider
        // yields that same adapter instance.
        @JvmStatic
        fun createFactoryProvider(
            delegateFactory: SystemSettingsViewModelFactory,
        ): Provider<AccountDeletionSystemImpl.Factory> =
            InstanceFactory.create(DelegatingViewModelFactory(delegateFactory))
    }
}
