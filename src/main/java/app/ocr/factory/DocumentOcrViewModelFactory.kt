/*
 * Builds DocumentOcrViewModel instances in two stages. The factory holds providers for the five
 * longer-lived dependencies, and each createViewModel call pulls values from them and pairs them
 * with a navigation channel supplied by the caller. The companion's create builds the factory from
 * providers, while newInstance takes ready values and calls the constructor directly.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class DocumentOcrViewModelFactory(
    private val translator: Provider<TranslatorStore>,
    private val documentCache: Provider<OcrDocumentHolder>,
    private val pdfOcrUseCase: Provider<PdfOcrUseCase>,
    private val htmlOcrUseCase: Provider<HtmlTextExtractor>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Calls get on every provider once per call, so whether view models share these instances
     * depends on how each provider was bound; the channel is passed through unchanged.
     */
    fun createViewModel(navigationChannel: Channel<SystemAction>): DocumentOcrViewModel =
        newInstance(
            translator = translator.get(),
            documentCache = documentCache.get(),
            pdfOcrUseCase = pdfOcrUseCase.get(),
            htmlOcrUseCase = htmlOcrUseCase.get(),
            reducedEventTracker = reducedEventTracker.get(),
            navigationChannel = navigationChannel,
        )

    companion object {
        @JvmStatic
        fun create(
            translator: Provider<TranslatorStore>,
            documentCache: Provider<OcrDocumentHolder>,
            pdfOcrUseCase: Provider<PdfOcrUseCase>,
            htmlOcrUseCase: Provider<HtmlTextExtractor>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): DocumentOcrViewModelFactory =
            DocumentOcrViewModelFactory(translator, documentCache, pdfOcrUseCase, htmlOcrUseCase, reducedEventTracker)

        // Arguments reach the constructor by position, so their order must match
        // DocumentOcrViewModel's parameter list: store, holder, PDF, HTML, statistics, channel.
        fun newInstance(
            translator: TranslatorStore,
            documentCache: OcrDocumentHolder,
            pdfOcrUseCase: PdfOcrUseCase,
            htmlOcrUseCase: HtmlTextExtractor,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): DocumentOcrViewModel =
            DocumentOcrViewModel(
                translator,
                documentCache,
                pdfOcrUseCase,
                htmlOcrUseCase,
                reducedEventTracker,
                navigationChannel,
            )
    }
}
