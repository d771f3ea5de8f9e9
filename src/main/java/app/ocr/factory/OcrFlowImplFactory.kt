package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2

/**
 * Keeps wrappers rather than instances, so dependencies are fetched on every createFlow call.
 */
class OcrFlowImplFactory(
    private val translator: p7.a_2<TranslatorStore>,
    private val imageCache: p7.a_2<ImageSessionHolder>,
    private val documentCache: p7.a_2<OcrDocumentHolder>,
    private val reducedEventTracker: p7.a_2<StatisticsListener>,
) {

    /**
     * Calls get() on each wrapper at this moment, so each flow receives whatever the wrappers
     * return when it is created.
     */
    fun createFlow(navigationChannel: j_2): OcrFlowImpl = newInstance(
        translator.get(),
        imageCache.get(),
        documentCache.get(),
        reducedEventTracker.get(),
        navigationChannel,
    )

    companion object {
        // JvmStatic lets Java callers use this without going through Companion.
        @JvmStatic
        fun create(
            translator: p7.a_2<TranslatorStore>,
            imageCache: p7.a_2<ImageSessionHolder>,
            documentCache: p7.a_2<OcrDocumentHolder>,
            reducedEventTracker: p7.a_2<StatisticsListener>,
        ): OcrFlowImplFactory {
            return OcrFlowImplFactory(
                translator,
                imageCache,
                documentCache,
                reducedEventTracker,
            )
        }

        // Builds the flow directly from resolved instances, without going through the wrappers.
        fun newInstance(
            translator: TranslatorStore,
            imageCache: ImageSessionHolder,
            documentCache: OcrDocumentHolder,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2,
        ): OcrFlowImpl {
            return OcrFlowImpl(
                translator,
                imageCache,
                documentCache,
                reducedEventTracker,
                navigationChannel,
            )
        }
    }
}
