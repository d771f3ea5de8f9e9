// The write scope's component, built from the app scope's write flow controller for each WriteScope.
package writescope

import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import com.norlazo.mobiletranslator.write.usecase.WriteFlowController
import statistics.di.ReducedEventTrackingAdapter

interface WriteSubComponent : DiModule {
    /**
     * Each create call builds a separate component from the four given objects.
     */
    interface Factory {
        fun create(
            writeFlowController: WriteFlowController,
            translatorHeaderUiProvider: TranslatorHeaderUiProvider,
            statisticsService: ReducedEventTrackingAdapter,
            validationService: ServiceWrapper,
        ): WriteSubComponent
    }

    /**
     * Lets code reach the factory through a host that exposes it, without holding the component
     * that implements the host.
     */
    interface WriteComponentHost {
        val writeComponent: Factory
    }
}
