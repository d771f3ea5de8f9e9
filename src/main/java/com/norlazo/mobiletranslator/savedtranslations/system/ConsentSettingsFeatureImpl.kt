/*
 * Concrete ConsentSettingsFeature that only supplies the history store and exposes the given
 * navigation channel as events; all reducing and subscription logic comes from the interface
 * defaults.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class ConsentSettingsFeatureImpl(
    override val translationHistoryStatusService: TranslationHistoryStore,
    private val navigationChannel: Channel<SystemAction>
) : ConsentSettingsFeature {
    /**
     * A getter over the constructor channel, so each read returns that same channel object.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface Factory {
        fun create(
            navigationChannel: Channel<SystemAction>
        ): ConsentSettingsFeatureImpl
    }
}
