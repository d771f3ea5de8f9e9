// Events of the translate-anywhere settings item state (PriteZoState2).
package pritezo

sealed interface PriteZoStateEvent {
    data class EnabledChanged(val isEnabled: Boolean) : PriteZoStateEvent
    data object OpenSettings : PriteZoStateEvent
    data object Done : PriteZoStateEvent
}
