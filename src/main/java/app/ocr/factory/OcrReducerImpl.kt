/*
 * Implements OcrReducer by supplying the image cache, the recognition use case, a statistics
 * listener and a navigation channel. Actions dispatched through EventSource go to that channel,
 * and statistics events go to the listener.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class OcrReducerImpl(
    override val imageCache: ImageSessionHolder,
    override val ocrUseCase: RecognizeTextUseCase,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) : OcrReducer {
    /**
     * This exposes the same channel given to the constructor, so navigation actions such as
     * PopEvent reach whoever owns that channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    /**
     * Only the channel is passed at creation, so the caller picks a channel for each reducer it
     * makes.
     */
    fun interface OcrReducerFactory {
        fun create(
            navigationChannel: Channel<SystemAction>,
        ): OcrReducerImpl
    }
}
