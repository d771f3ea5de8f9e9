/*
 * Builds the output-language selector system from an injected header service, page tracker,
 * statistics listener and navigation channel. The events property returns the injected navigation
 * channel, and the statistics reporter is the injected listener. Instances come from the nested
 * Factory, which takes the channel at call time.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.SecondaryHeaderService
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class OutputLanguageSelectorSystemImpl(
    override val service: SecondaryHeaderService,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) :
    TranslatorHeaderSystem {
    override val events: Channel<SystemAction> get() = navigationChannel

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    interface Factory {
        fun createSystem(navigationChannel: Channel<SystemAction>): OutputLanguageSelectorSystemImpl
    }
}
