/*
 * A factory for OcrFlowImpl. It holds providers for the four graph dependencies, and in createFlow
 * it takes one value from each and adds the caller's navigation channel. The companion's create
 * wraps a set of providers into a factory, and newInstance calls the constructor with ready
 * instances.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

/**
 * Keeps providers rather than instances, so no dependency is looked up until createFlow runs.
 */
class OcrFlowImplFactory(
    private val translator: Provider<TranslatorStore>,
    private val imageCache: Provider<ImageSessionHolder>,
    private val documentCache: Provider<OcrDocumentHolder>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {

    /**
     * get runs on each provider at every call, so whether two flows share a dependency depends on
     * how that provider is scoped.
     */
    fun createFlow(navigationChannel: Channel<SystemAction>): OcrFlowImpl = newInstance(
        translator.get(),
        imageCache.get(),
        documentCache.get(),
        reducedEventTracker.get(),
        navigationChannel,
    )

    companion object {
        // JvmStatic exposes create as a static method on OcrFlowImplFactory for Java callers.
        @JvmStatic
        fun create(
            translator: Provider<TranslatorStore>,
            imageCache: Provider<ImageSessionHolder>,
            documentCache: Provider<OcrDocumentHolder>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): OcrFlowImplFactory {
            return OcrFlowImplFactory(
                translator,
                imageCache,
                documentCache,
                reducedEventTracker,
            )
        }

        // Takes ready instances and passes them to the constructor in its parameter order,
        // navigation channel last.
        fun newInstance(
            translator: TranslatorStore,
            imageCache: ImageSessionHolder,
            documentCache: OcrDocumentHolder,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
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
