/*
 * Turns the observe request into a stream of EnabledChanged events, one for each settings
 * emission, carrying whether the overlay is enabled.
 */
package pritezo

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import overlay.isOverlayEnabled

class ObservePriteZoEffects(
    private val priteZoSettingsProvider: PriteZoSettingsProvider,
) : FeedbackEffects<ObservePriteZoRequest> {
    /**
     * ObserveState is the only request handled.
     */
    override fun handle(request: ObservePriteZoRequest): InfallibleFlow<Any?> = when (request) {
        is ObservePriteZoRequest.ObserveState -> priteZoSettingsProvider.mapData { settings ->
            PriteZoStateEvent.EnabledChanged(settings.isOverlayEnabled())
        }
    }
}
