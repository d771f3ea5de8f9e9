package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class DocumentOcrViewModel(
    override val translator: TranslatorStore,
    override val documentCache: OcrDocumentHolder,
    override val pdfOcrUseCase: PdfOcrUseCase,
    override val htmlOcrUseCase: HtmlTextExtractor,
    override val reducedEventTracker: StatisticsListener,
    override val navigationChannel: Channel<SystemAction>,
) : OcrFeature {
    /**
     * Callers supply only the navigation channel; every other constructor argument is filled in by
     * the implementing factory.
     */
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): DocumentOcrViewModel
    }
}
