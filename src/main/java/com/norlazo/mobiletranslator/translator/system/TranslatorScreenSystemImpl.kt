/*
 * Concrete translator screen system that stores the injected feedback factory, statistics listener
 * and navigation channel. It exposes them through the overrides TranslatorScreenSystem requires,
 * so all reducing logic comes from that interface's default methods.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatorScreenSystemImpl(
    translatorScreenSystemService: TranslatorFeedbackFactory,
    private val reducedEventTracker: StatisticsListener,
    navigationChannel: Channel<SystemAction>
) : TranslatorScreenSystem {

    override val translatorService: TranslatorFeedbackFactory = translatorScreenSystemService
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
    override val events: Channel<SystemAction> = navigationChannel

    /**
     * TranslatorScreenSystemFactoryImpl implements this, and each create call yields a new system
     * bound to the given channel.
     */
    interface ScreenSystemFactory {
        fun create(
            events: Channel<SystemAction>
        ): TranslatorScreenSystemImpl
    }
}
