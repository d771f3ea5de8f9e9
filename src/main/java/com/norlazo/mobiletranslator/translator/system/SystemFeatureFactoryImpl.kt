/*
 * Adapts SystemFeatureDelegateFactory to the SystemFeatureFactory interface and exposes it as a
 * Dagger Provider.
 */
package com.norlazo.mobiletranslator.translator.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SystemFeatureFactoryImpl(
    private val delegateFactory: SystemFeatureDelegateFactory,
) : SystemFeatureImpl.SystemFeatureFactory {
    override fun create(navigationChannel: Channel<SystemAction>): SystemFeatureImpl {
        return delegateFactory.createFeature(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: SystemFeatureDelegateFactory): Provider<SystemFeatureImpl.SystemFeatureFactory> {
            // InstanceFactory wraps one already-built factory object, so this Provider returns
            // that same object each time.
            return InstanceFactory.create(SystemFeatureFactoryImpl(delegateFactory))
        }
    }
}
