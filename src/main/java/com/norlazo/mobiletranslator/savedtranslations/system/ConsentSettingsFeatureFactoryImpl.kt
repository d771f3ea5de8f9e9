/*
 * Adapts SavedTranslationsFeatureFactory to the ConsentSettingsFeatureImpl.Factory interface:
 * create passes the navigation channel straight to the delegate's createFeature. createProvider
 * wraps a single adapter in a Dagger InstanceFactory, so that provider hands out the same adapter
 * instance every time.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class ConsentSettingsFeatureFactoryImpl(
    private val delegateFactory: SavedTranslationsFeatureFactory
) : ConsentSettingsFeatureImpl.Factory{
    override fun create(
        navigationChannel: Channel<SystemAction>
    ): ConsentSettingsFeatureImpl =
        delegateFactory.createFeature(navigationChannel)

    companion object {
        @JvmStatic
        fun createProvider(
            delegateFactory: SavedTranslationsFeatureFactory
        ): Provider<ConsentSettingsFeatureImpl.Factory> =
            InstanceFactory.create<ConsentSettingsFeatureImpl.Factory>(ConsentSettingsFeatureFactoryImpl(delegateFactory))
    }
}
