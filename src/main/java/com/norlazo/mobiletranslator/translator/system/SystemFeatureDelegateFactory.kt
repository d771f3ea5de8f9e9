/*
 * Builds SystemFeatureImpl instances from injected providers for the translator store and the
 * PriteZo settings provider. The caller passes in the navigation channel each time.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SystemFeatureDelegateFactory(
    private val translator: Provider<TranslatorStore>,
    private val priteZoSettingsProvider: Provider<PriteZoSettingsProvider>,
) {
    /**
     * Calls get on both providers at every call, so each feature receives whatever instances the
     * providers return at that moment.
     */
    fun createFeature(navigationChannel: Channel<SystemAction>): SystemFeatureImpl {
        return createFeature(translator.get(), priteZoSettingsProvider.get(), navigationChannel)
    }

    companion object {
        @JvmStatic
        fun create(
            translator: Provider<TranslatorStore>,
            priteZoSettingsProvider: Provider<PriteZoSettingsProvider>,
        ): SystemFeatureDelegateFactory {
            return SystemFeatureDelegateFactory(translator, priteZoSettingsProvider)
        }

        /**
         * Takes ready-made instances instead of providers, so a feature can be built without going
         * through a factory instance.
         */
        fun createFeature(
            translator: TranslatorStore,
            priteZoSettingsProvider: PriteZoSettingsProvider,
            navigationChannel : Channel<SystemAction>,
        ): SystemFeatureImpl {
            return SystemFeatureImpl(translator, priteZoSettingsProvider, navigationChannel)
        }
    }
}
