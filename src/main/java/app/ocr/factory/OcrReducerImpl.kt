package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.j_2

/**
 * Plugs a navigation channel and a statistics listener into OcrReducer.
 */
class OcrReducerImpl(
    override val imageCache: ImageSessionHolder,
    override val ocrUseCase: RecognizeTextUseCase,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: j_2<SystemAction>,
) : OcrReducer {
    /**
     * PopEvent from goBack is dispatched into this channel.
     */
    override val events: j_2<SystemAction>
        get() = navigationChannel

    override val statisticsReporter: StatisticsListener
        get() = reducedEventTracker

    /**
     * The navigation channel is passed in at creation.
     */
    fun interface OcrReducerFactory {
        fun create(
            navigationChannel: j_2<SystemAction>,
        ): OcrReducerImpl
    }
}
