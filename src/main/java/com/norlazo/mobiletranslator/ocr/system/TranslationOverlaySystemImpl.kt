// The OCR translation overlay's system: OcrTranslationContract bound to its injected use cases and
// trackers, with the text measurer and span style of the composition that creates it.
package com.norlazo.mobiletranslator.ocr.system

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import app.ocr.factory.OcrTranslationContract
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.usecase.OcrOverlayUseCase
import com.norlazo.mobiletranslator.ocr.usecase.OcrTranslationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TranslationOverlaySystemImpl @AssistedInject constructor(
    override val translateTextBlocksUseCase: OcrTranslationUseCase,
    override val overlayCalculator: OcrOverlayUseCase,
    override val translator: TranslatorStore,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    @Assisted override val textMeasurer: TextMeasurer,
    @Assisted override val spanStyle: SpanStyle,
) : OcrTranslationContract {

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    @AssistedFactory
    interface Factory {
        fun create(textMeasurer: TextMeasurer, spanStyle: SpanStyle): TranslationOverlaySystemImpl
    }
}
