// Requests of the translate-anywhere settings item state, handled by ObservePriteZoEffects.
package pritezo

import com.norlazo.flowfeedback.util.Equatable

sealed interface ObservePriteZoRequest : Equatable {
    data object ObserveState : ObservePriteZoRequest
}
