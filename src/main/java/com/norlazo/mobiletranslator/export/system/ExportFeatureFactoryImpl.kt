/*
 * Adapts ExportDelegateFactory to the ExportFeatureFactory interface by forwarding create to the
 * delegate. createProvider wraps one such adapter in a Dagger InstanceFactory, so every get() on
 * the returned Provider yields that same adapter.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.export.system.ExportFeatureImpl.ExportFeatureFactory
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class ExportFeatureFactoryImpl(
    private val delegateFactory: ExportDelegateFactory,
) : ExportFeatureFactory {
    override fun create(navigationChannel: Channel<SystemAction>): ExportFeatureImpl {
        return delegateFactory.createExportFeature(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createProvider(
            delegateFactory: ExportDelegateFactory,
        ): Provider<ExportFeatureFactory> {
            val factory = InstanceFactory.create<ExportFeatureFactory>(ExportFeatureFactoryImpl(delegateFactory))
            return factory
        }
    }
}
