/*
 * Holds the collaborators of a speech feature and exposes them through the SpeechSystem interface,
 * adding no behaviour of its own. The navigation channel is supplied per instance through Factory,
 * while the text store, recognition helper and trackers arrive already resolved.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechSystemImpl(
    override val textTransformer: ResultStore,
    private val speechRecognitionService: SpeechRecognitionHelper,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) : SpeechSystem {
    /**
     * Returns the exact channel given to the constructor, so actions sent on events reach whoever
     * created this instance and kept that channel.
     */
    override val events: Channel<SystemAction> get() = navigationChannel

    override val speechService: SpeechRecognitionHelper get() = speechRecognitionService

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    interface Factory {
        /**
         * Creates a new instance of the [SpeechSystem].
         */
        fun create(navigationChannel: Channel<SystemAction>): SpeechSystemImpl
    }
}
