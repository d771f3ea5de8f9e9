package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.SecondaryHeaderService
import kotlinx.coroutines.channels.Channel

class OutputLanguageSelectorSystemImpl(
    override val service: SecondaryHeaderService,
    override val tracker: PageTracker,
    override val reducedEventTracker: StatisticsListener,
    override val navigationChannel: Channel<Any>,
) :
    TranslatorHeaderSystem {
    /**
     * Only the navigation channel is passed per call. The other constructor dependencies come from
     * whoever implements this.
     */
    interface Factory {
        fun createSystem(navigationChannel: Channel<Any>): OutputLanguageSelectorSystemImpl
    }
}
