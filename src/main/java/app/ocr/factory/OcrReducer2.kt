/*
 * Adapts injected dependencies to the OcrReducerContract state machine. The use case and icon type
 * fill the contract's abstract properties, the statistics listener is returned as its reporter,
 * and the caller's navigation channel serves as its event channel.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.model.IconType
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrReducer2(
    override val ocrUseCase: RecognizeTextUseCase,
    private val reducedEventTracker: StatisticsListener,
    override val iconType: IconType,
    private val navigationChannel: Channel<SystemAction>,
) : OcrReducerContract {

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface ReducerFactory {
        fun create(iconType: IconType, navigationChannel: Channel<SystemAction>): OcrReducer2
    }
}
