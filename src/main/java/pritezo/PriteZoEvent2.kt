/*
 * Defines the closed set of events that State.reduce handles, so a when over them must cover every
 * case; the nested sealed classes group the enable and permission events.
 */
package pritezo

sealed interface PriteZoEvent {
    object RequestNotificationPermission : PriteZoEvent
    object DisablePriteZo : PriteZoEvent
    sealed class EnablePriteZoEvent: PriteZoEvent {
        object EnablePriteZo: EnablePriteZoEvent()
        object NavigateToTranslator: EnablePriteZoEvent()
    }
    sealed class PermissionEvent: PriteZoEvent {
        object CheckDrawOnTopPermission: PermissionEvent()
        object PermissionGranted: PermissionEvent()
        object PermissionDenied: PermissionEvent()
    }
    /**
     * The flag decides whether reducing this event also sets a navigation action.
     */
    data class EnableDone(val openTranslatorScreen: Boolean) : PriteZoEvent
    data class UpdateIsPriteZoEnabled(val isPriteZoEnabled: Boolean) : PriteZoEvent
    object Dismiss : PriteZoEvent
}
