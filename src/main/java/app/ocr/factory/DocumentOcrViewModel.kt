/*
 * Bundles a translator store, a document holder, PDF and HTML text extractors, a statistics
 * listener and a navigation channel into one object that satisfies OcrFeature. Each dependency is
 * exposed through one of the interface's overridden members.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class DocumentOcrViewModel(
    override val repository: TranslatorStore,
    override val documentFlowUtil: OcrDocumentHolder,
    override val pdfAnalyzer: PdfOcrUseCase,
    override val htmlAnalyzer: HtmlTextExtractor,
    private val reducedEventTracker: StatisticsListener,
    private val navigationChannel: Channel<SystemAction>,
) : OcrFeature {
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    /**
     * Returns the channel passed to the constructor, so actions sent here reach whoever created
     * this instance with that channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): DocumentOcrViewModel
    }
}
