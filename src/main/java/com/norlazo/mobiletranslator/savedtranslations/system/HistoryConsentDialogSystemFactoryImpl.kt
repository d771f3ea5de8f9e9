/*
 * Adapts the provider to the factory interface that builds one consent dialog system per
 * navigation channel. The static create wraps a single instance in a Dagger InstanceFactory, so
 * each lookup through that provider yields the same factory.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import dagger.internal.InstanceFactory
import dagger.internal.Provider as DaggerProvider

class HistoryConsentDialogSystemFactoryImpl(
    private val delegateFactory: HistoryConsentDialogSystemProvider,
) : HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory {
    companion object {
        @JvmStatic
        fun create(delegateFactory: HistoryConsentDialogSystemProvider): DaggerProvider<HistoryConsentDialogSystemFactoryImpl> {
            return InstanceFactory.create(HistoryConsentDialogSystemFactoryImpl(delegateFactory))
        }
    }

    /**
     * Each call builds a new system bound to the given channel, with its other dependencies
     * resolved by the delegate at call time.
     */
    override fun create(navigationChannel: Channel<SystemAction>): HistoryConsentDialogSystemImpl {
        return delegateFactory.provide(navigationChannel)
    }
}
