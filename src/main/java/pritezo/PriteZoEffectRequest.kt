// Requests of the translate-anywhere settings state, handled by PriteZoEffects.
package pritezo

import com.norlazo.flowfeedback.util.Equatable

sealed interface PriteZoEffectRequest : Equatable {
    data object ObserveState : PriteZoEffectRequest
    data object EnableRequested : PriteZoEffectRequest
    data object DisableRequested : PriteZoEffectRequest
    data object CheckOverlayPermission : PriteZoEffectRequest
}
