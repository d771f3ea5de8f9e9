/*
 * A concrete OcrFlow that Dagger builds with assisted injection. The store, both caches and the
 * statistics listener come from the graph, while each caller passes its own navigation channel.
 * That channel then serves as the flow's events output.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrFlowImpl @AssistedInject constructor(
    override val translator: TranslatorStore,
    override val imageCache: ImageSessionHolder,
    override val documentCache: OcrDocumentHolder,
    private val reducedEventTracker: StatisticsListener,
    @Assisted private val navigationChannel: Channel<SystemAction>,
) : OcrFlow {

    /**
     * Creates an image-translation flow instance using Dagger Assisted Injection.
     */
    @AssistedFactory
    interface AssistedOcrFlowFactory {
        /**
         * Each call builds a flow bound to the given channel.
         */
        fun create(navigationChannel: Channel<SystemAction>): OcrFlowImpl
    }

    /**
     * Navigation actions dispatched from reduce, such as the analyzer screen pushes, go into the
     * caller-supplied channel.
     */
    override val events: Channel<SystemAction> get() = navigationChannel

    /**
     * Supplies the listener that trackStatisticsEvent in reduce reports to.
     */
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
}
