/*
 * Builds TranslatorHeaderSystemImpl instances from providers of the translator and the statistics
 * listener, plus a navigation channel from the caller. The member createSystem pulls values from
 * both providers and passes them to the companion createSystem, which calls the constructor.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class HeaderSystemFactory(
    private val translatorProvider: Provider<Translator>,
    private val reducedEventTrackerProvider: Provider<StatisticsListener>,
) {
    companion object {
        @JvmStatic
        fun create(
            translatorProvider: Provider<Translator>,
            reducedEventTrackerProvider: Provider<StatisticsListener>
        ): HeaderSystemFactory {
            return HeaderSystemFactory(
                translatorProvider,
                reducedEventTrackerProvider
            )
        }

        fun createSystem(
            translator: Translator,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>
        ): TranslatorHeaderSystemImpl {
            return TranslatorHeaderSystemImpl(translator, reducedEventTracker, navigationChannel)
        }
    }

    /**
     * Each call runs get() on both providers at that moment, so each system receives whatever they
     * supply then. The named arguments select the three-parameter companion overload, not this
     * one-parameter member.
     */
    fun createSystem(navigationChannel: Channel<SystemAction>): TranslatorHeaderSystemImpl {
        return createSystem(
            translator = translatorProvider.get(),
            reducedEventTracker = reducedEventTrackerProvider.get(),
            navigationChannel = navigationChannel
        )
    }
}
