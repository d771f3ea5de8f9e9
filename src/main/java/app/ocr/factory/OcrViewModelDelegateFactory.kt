package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2
import p7.a_2

class OcrViewModelDelegateFactory(
    private val imageCache: a_2<ImageSessionHolder>,
    private val ocrUseCase: a_2<RecognizeTextUseCase>,
    private val reducedEventTracker: a_2<StatisticsListener>,
) {
    /**
     * get() is called on every invocation, not once at construction. Only navigationChannel is
     * supplied by the caller.
     */
    fun createViewModel(navigationChannel: j_2<Any>): OcrReducerImpl {
        return createViewModel(
            imageCache = imageCache.get(),
            ocrUseCase = ocrUseCase.get(),
            reducedEventTracker = reducedEventTracker.get(),
            navigationChannel = navigationChannel,
        )
    }

    companion object Companion {
        @JvmStatic
        fun create(
            imageCache: a_2<ImageSessionHolder>,
            ocrUseCase: a_2<RecognizeTextUseCase>,
            reducedEventTracker: a_2<StatisticsListener>,
        ): OcrViewModelDelegateFactory {
            return OcrViewModelDelegateFactory(imageCache, ocrUseCase, reducedEventTracker)
        }

        /**
         * This is a positional call, so the argument order must match OcrReducerImpl's
         * constructor: imageCache, ocrUseCase, reducedEventTracker, navigationChannel.
         */
        fun createViewModel(
            imageCache: ImageSessionHolder,
            ocrUseCase: RecognizeTextUseCase,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2<Any>,
        ): OcrReducerImpl {
            return OcrReducerImpl(imageCache, ocrUseCase, reducedEventTracker, navigationChannel)
        }
    }
}
