/*
 * Turns side-effect requests into event flows. An enable request runs the enable use case and
 * wraps its result in a ToggleEvent, which State.reduceEvent then handles.
 */
package pritezo

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.pritezo.usecase.EnablePriteZoUseCase

class PriteZoActionHandler(
    private val enablePriteZoUseCase: EnablePriteZoUseCase
) : FeedbackEffects<PriteZoRequest> {

    override fun handleRequest(request: PriteZoRequest): RecoverableFlow<PriteZoEvent> {
        return when (request) {
            PriteZoRequest.EnableRequest -> enablePriteZoUseCase { enabled ->
                PriteZoEvent.ToggleEvent(enabled)
            }
        }
    }
}
