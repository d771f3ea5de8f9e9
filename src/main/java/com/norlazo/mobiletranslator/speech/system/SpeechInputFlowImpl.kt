/*
 * Concrete SpeechInputFlow that holds its dependencies and inherits all reducing and subscription
 * logic from the interface's default methods.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechInputFlowImpl(
    override val textTransformer: ResultStore,
    override val speechRecognitionService: SpeechRecognitionHelper,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
): SpeechInputFlow {

    /**
     * Builds a flow for a given channel; DelegatingFlowFactory implements it.
     */
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): SpeechInputFlowImpl
    }

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
    /**
     * The channel given at construction is exposed unchanged as the event source.
     */
    override val events: Channel<SystemAction> get() = navigationChannel
}
