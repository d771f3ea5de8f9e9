package com.norlazo.mobiletranslator.savedtranslations.system

import Q5.e_2
import Q5.g_2
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl2.Factory
import kotlinx.coroutines.channels.j_2

/**
 * Adapts SavedTranslationsFeatureFactory2 to Factory by forwarding the navigation channel
 * unchanged.
 */
class SavedTranslationsFeatureProvider(
    private val delegateFactory: SavedTranslationsFeatureFactory2,
) : Factory {
    override fun createFeature(
        navigationChannel: j_2<Any>,
    ): SavedTranslationsFeatureImpl2 {
        return delegateFactory.createFeature(navigationChannel = navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: SavedTranslationsFeatureFactory2,
        ): g_2<Factory> {
            // One provider instance is created here and handed to e_2.a.
            return e_2.a(
                SavedTranslationsFeatureProvider(
                    delegateFactory = delegateFactory,
                ),
            )
        }
    }
}
