/*
 * Creates OcrReducerImpl instances from an image session holder, a use case and a statistics
 * listener, all taken from injected providers, plus a navigation channel given by the caller. The
 * instance method resolves the providers and leaves construction to the companion.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrViewModelDelegateFactory(
    private val imageCache: Provider<ImageSessionHolder>,
    private val ocrUseCase: Provider<RecognizeTextUseCase>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Each call invokes get() on all three providers, so whether instances share the image session
     * holder or the other dependencies depends on how those providers are scoped.
     */
    fun createViewModel(navigationChannel: Channel<SystemAction>): OcrReducerImpl {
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
            imageCache: Provider<ImageSessionHolder>,
            ocrUseCase: Provider<RecognizeTextUseCase>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): OcrViewModelDelegateFactory {
            return OcrViewModelDelegateFactory(imageCache, ocrUseCase, reducedEventTracker)
        }

        /**
         * Takes resolved values and passes them in the same order as the OcrReducerImpl
         * constructor arguments.
         */
        fun createViewModel(
            imageCache: ImageSessionHolder,
            ocrUseCase: RecognizeTextUseCase,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): OcrReducerImpl {
            return OcrReducerImpl(imageCache, ocrUseCase, reducedEventTracker, navigationChannel)
        }
    }
}
