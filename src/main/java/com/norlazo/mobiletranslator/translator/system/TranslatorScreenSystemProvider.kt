package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.navigation.UiEvent
import kotlinx.coroutines.channels.j_2
import p7.a_2

/**
 * get() is called on both holders at every createSystem call, never at construction.
 */
class TranslatorScreenSystemProvider(
    private val translatorScreenSystemService: a_2<TranslatorFeedbackFactory>,
    private val reducedEventTracker: a_2<StatisticsListener>,
) {

    /**
     * Each call builds a new TranslatorScreenSystemImpl. The navigation channel is the only
     * argument that varies per call.
     */
    fun createSystem(
        navigationChannel: j_2<UiEvent>
    ) = createImpl(
        translatorScreenSystemService = translatorScreenSystemService.get(),
        reducedEventTracker = reducedEventTracker.get(),
        navigationChannel = navigationChannel
    )

    companion object {

        @JvmStatic
        fun create(
            translatorScreenSystemService: a_2<TranslatorFeedbackFactory>,
            reducedEventTracker: a_2<StatisticsListener>,
        ) = TranslatorScreenSystemProvider(
            translatorScreenSystemService = translatorScreenSystemService,
            reducedEventTracker = reducedEventTracker
        )

        // This takes already resolved instances, so a system can be built without the a_2 holders.
        fun createImpl(
            translatorScreenSystemService: TranslatorFeedbackFactory,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2<UiEvent>
        ) = TranslatorScreenSystemImpl(
            translatorScreenSystemService = translatorScreenSystemService,
            reducedEventTracker = reducedEventTracker,
            navigationChannel = navigationChannel
        )
    }
}
