/*
 * Adapts SavedTranslationsFeatureFactory2 to the Factory interface by forwarding createFeature. It
 * also exposes the adapter as a Dagger provider. InstanceFactory wraps a single adapter instance,
 * so each request for the Factory yields that same object.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider as DaggerProvider
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl2.Factory
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SavedTranslationsFeatureProvider(
    private val delegateFactory: SavedTranslationsFeatureFactory2,
) : Factory {
    override fun createFeature(
        navigationChannel: Channel<SystemAction>,
    ): SavedTranslationsFeatureImpl2 {
        // Pure delegation: the channel passes through unchanged.
        return delegateFactory.createFeature(navigationChannel = navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: SavedTranslationsFeatureFactory2,
        ): DaggerProvider<Factory> {
            // Only one adapter is created here, and InstanceFactory returns it on every request.
            return InstanceFactory.create(
                SavedTranslationsFeatureProvider(
                    delegateFactory = delegateFactory,
                ),
            )
        }
    }
}
