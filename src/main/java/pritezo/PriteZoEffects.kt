package pritezo

import android.content.Context
import android.provider.Settings
import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.usecase.DisablePriteZoUseCase
import com.norlazo.mobiletranslator.pritezo.usecase.EnablePriteZoUseCase
import overlay.isOverlayEnabled

/**
 * Effect handler for PriteZo feature.
 * Handles observing settings, checking the overlay permission, and enabling/disabling the feature.
 */
class PriteZoEffects(
    private val priteZoSettingsProvider: PriteZoSettingsProvider,
    private val enablePriteZoUseCase: EnablePriteZoUseCase,
    private val disablePriteZoUseCase: DisablePriteZoUseCase,
    private val context: Context,
) : FeedbackEffects<PriteZoEffectRequest> {

    /**
     * Maps each request to a flow of PriteZoEvent events.
     */
    override fun handle(request: PriteZoEffectRequest): InfallibleFlow<Any?> = when (request) {
        is PriteZoEffectRequest.ObserveState -> priteZoSettingsProvider.mapData { settings ->
            PriteZoEvent.UpdateIsPriteZoEnabled(settings.isOverlayEnabled())
        }
        is PriteZoEffectRequest.EnableRequested -> {
            // The use case builds its completion event through the EnableDone constructor.
            enablePriteZoUseCase.enable(PriteZoEvent::EnableDone)
        }
        is PriteZoEffectRequest.DisableRequested -> {
            disablePriteZoUseCase.disable(PriteZoEvent.RequestNotificationPermission)
        }
        is PriteZoEffectRequest.CheckOverlayPermission -> {
            // Emits exactly one event, based on the overlay permission at the moment this request
            // is handled. Granted leads to EnablePriteZo, and anything else leads to
            // NavigateToTranslator.
            InfallibleFlow.of<Any?>(
                if (Settings.canDrawOverlays(context)) {
                    PriteZoEvent.EnablePriteZoEvent.EnablePriteZo
                } else {
                    PriteZoEvent.EnablePriteZoEvent.NavigateToTranslator
                },
            )
        }
    }
}
