package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translatorheader.service.HeaderLanguagesService
import kotlinx.coroutines.channels.j_2

/**
 * Holds providers rather than instances; every createUi call invokes get() on each one and builds
 * a new system.
 */
class TranslatorHeaderUiFactory(
    private val service: p7.a_2<HeaderLanguagesService>,
    private val tracker: p7.a_2<PageTracker>,
    private val reducedEventTracker: p7.a_2<StatisticsListener>,
) {
    fun createUi(navigationChannel: j_2<Any>): InputLanguageSelectorSystemImpl {
        return Companion.createUi(
            service.get(),
            tracker.get(),
            reducedEventTracker.get(),
            navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            service: p7.a_2<HeaderLanguagesService>,
            tracker: p7.a_2<PageTracker>,
            reducedEventTracker: p7.a_2<StatisticsListener>,
        ): TranslatorHeaderUiFactory = TranslatorHeaderUiFactory(
            service,
            tracker,
            reducedEventTracker,
        )

        /**
         * Builds the system from ready instances without the providers; the arguments must stay in
         * the constructor's order.
         */
        fun createUi(
            service: HeaderLanguagesService,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2<Any>,
        ): InputLanguageSelectorSystemImpl =
            InputLanguageSelectorSystemImpl(service, tracker, reducedEventTracker, navigationChannel)
    }
}
