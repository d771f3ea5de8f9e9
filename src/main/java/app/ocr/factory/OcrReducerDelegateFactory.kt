package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.model.IconType
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2
import p7.a_2

class OcrReducerDelegateFactory(
    private val ocrUseCase: a_2<RecognizeTextUseCase>,
    private val reducedEventTracker: a_2<StatisticsListener>,
) {
    /**
     * Injected dependencies are read with get() on each call. iconType and navigationChannel
     * differ per reducer and come from the caller.
     */
    fun createReducer(iconType: IconType, navigationChannel: j_2<Any>): OcrReducer2 {
        return createReducer(
            ocrUseCase = ocrUseCase.get(),
            reducedEventTracker = reducedEventTracker.get(),
            iconType = iconType,
            navigationChannel = navigationChannel,
        )
    }

    companion object Companion {
        @JvmStatic
        fun create(
            ocrUseCase: a_2<RecognizeTextUseCase>,
            reducedEventTracker: a_2<StatisticsListener>,
        ): OcrReducerDelegateFactory {
            return OcrReducerDelegateFactory(ocrUseCase, reducedEventTracker)
        }

        /**
         * This is a positional call, so the order must stay ocrUseCase, reducedEventTracker,
         * iconType, navigationChannel to match OcrReducer2's constructor.
         */
        fun createReducer(
            ocrUseCase: RecognizeTextUseCase,
            reducedEventTracker: StatisticsListener,
            iconType: IconType,
            navigationChannel: j_2<Any>,
        ): OcrReducer2 {
            return OcrReducer2(ocrUseCase, reducedEventTracker, iconType, navigationChannel)
        }
    }
}
