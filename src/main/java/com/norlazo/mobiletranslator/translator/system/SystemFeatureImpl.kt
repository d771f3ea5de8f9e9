/*
 * Implements SystemFeature by holding the translator store and the settings provider, and by
 * exposing the given navigation channel as its events.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SystemFeatureImpl(
    override val translator: TranslatorStore,
    override val priteZoSettingsProvider: PriteZoSettingsProvider,
    private val navigationChannel: Channel<SystemAction>,
) : SystemFeature {
    /**
     * Returns the constructor's channel itself, so anything sent to events goes to that channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface SystemFeatureFactory {
        fun create(navigationChannel: Channel<SystemAction>): SystemFeatureImpl
    }
}
