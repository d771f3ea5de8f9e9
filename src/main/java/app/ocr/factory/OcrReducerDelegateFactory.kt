/*
 * Creates OcrReducer2 instances. The use case and statistics listener come from injected
 * providers, and the caller gives the icon type and navigation channel for each reducer.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.model.IconType
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrReducerDelegateFactory(
    private val ocrUseCase: Provider<RecognizeTextUseCase>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Calls get() on both providers on every call, so whether reducers share a use case or
     * listener depends on how those providers are scoped. Construction is left to the companion's
     * createReducer.
     */
    fun createReducer(iconType: IconType, navigationChannel: Channel<SystemAction>): OcrReducer2 {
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
            ocrUseCase: Provider<RecognizeTextUseCase>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): OcrReducerDelegateFactory {
            return OcrReducerDelegateFactory(ocrUseCase, reducedEventTracker)
        }

        /**
         * Builds a reducer from values that are already resolved, without going through the
         * providers.
         */
        fun createReducer(
            ocrUseCase: RecognizeTextUseCase,
            reducedEventTracker: StatisticsListener,
            iconType: IconType,
            navigationChannel: Channel<SystemAction>,
        ): OcrReducer2 {
            return OcrReducer2(ocrUseCase, reducedEventTracker, iconType, navigationChannel)
        }
    }
}
