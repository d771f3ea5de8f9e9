package com.norlazo.mobiletranslator.savedtranslations.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.j_2

class ConsentSettingsFeatureFactoryImpl(
    private val delegateFactory: SavedTranslationsFeatureFactory
) : ConsentSettingsFeatureImpl.Factory{
    override fun create(
        navigationChannel: j_2<Any>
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
