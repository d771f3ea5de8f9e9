/*
 * Holds the PriteZo screen state as an immutable value: reduce turns each PriteZoEvent into a copy
 * with a new pending Action, navigation action or tracking event. effects() then maps the pending
 * Action to an effect request and always pairs it with ObserveState. Events that report a result,
 * such as PermissionGranted, PermissionDenied and EnableDone, clear the action again, so effects()
 * stops returning that request.
 */
package pritezo

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.pritezo.ui.DrawOverlaysPermissionScreen
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

data class State(
    private val action: Action? = null,
    val isPriteZoEnabled: Boolean = false,
    override val navigationAction: SystemAction? = null,
    override val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<PriteZoEvent>,
    TrackingEventProvider,
    ActionProvider {

    /**
     * Clears only the tracking event; the pending action and the navigation action stay as they
     * are.
     */
    fun reset() = copy(trackingEvent = null)

    enum class Action {
        REQUEST_NOTIFICATION_PERMISSION,
        CHECK_DRAW_ON_TOP_PERMISSION,
        ENABLE_TRANSLATE_ANYWHERE,
        DISABLE_TRANSLATE_ANYWHERE
    }

    /**
     * ObserveState is always in the set; the second entry is null when no action is pending
     * or the action is REQUEST_NOTIFICATION_PERMISSION.
     */
    override fun effects(): Set<PriteZoEffectRequest?> {
        val sideEffect = when(action) {
            Action.REQUEST_NOTIFICATION_PERMISSION -> null
            Action.CHECK_DRAW_ON_TOP_PERMISSION -> PriteZoEffectRequest.CheckOverlayPermission
            Action.ENABLE_TRANSLATE_ANYWHERE -> PriteZoEffectRequest.EnableRequested
            Action.DISABLE_TRANSLATE_ANYWHERE -> PriteZoEffectRequest.DisableRequested
            null -> null
        }
        // The element type is nullable, so the set holds a null entry whenever sideEffect is null.
        return setOf(PriteZoEffectRequest.ObserveState, sideEffect)
    }

    fun getIsPriteZoEnabled() = isPriteZoEnabled

    /**
     * Each branch copies the state, and fields it does not name carry over, so
     * UpdateIsPriteZoEnabled leaves a pending action in place.
     */
    override fun reduce(event: PriteZoEvent) = when (event) {
        is PriteZoEvent.UpdateIsPriteZoEnabled -> copy(
            isPriteZoEnabled = event.isPriteZoEnabled,
        )

        PriteZoEvent.RequestNotificationPermission -> copy(
            action = null,
            trackingEvent = UiEvent.FloatingIconEvent.Disabled,
        )

        PriteZoEvent.DisablePriteZo -> copy(action = Action.DISABLE_TRANSLATE_ANYWHERE)

        // PERMISSIONS
        PriteZoEvent.PermissionEvent.CheckDrawOnTopPermission -> copy(action = Action.CHECK_DRAW_ON_TOP_PERMISSION)
        // Granted and denied both just clear the action, so the state does not record which
        // outcome happened.
        PriteZoEvent.PermissionEvent.PermissionGranted -> copy(action = null)
        PriteZoEvent.PermissionEvent.PermissionDenied -> copy(action = null)
        PriteZoEvent.EnablePriteZoEvent.EnablePriteZo -> copy(action = Action.ENABLE_TRANSLATE_ANYWHERE)

        is PriteZoEvent.EnableDone -> {
            // When openTranslatorScreen is true, the navigation action is a MoveToDestination that
            // carries Dismiss; when it is false, any earlier navigation action is replaced with
            // null.
            copy(
                action = null,
                navigationAction = if (event.openTranslatorScreen) {
                    MoveToDestination(
                        TextState::original,
                        PriteZoEvent.Dismiss
                    )
                } else {
                    null
                },
                trackingEvent = UiEvent.FloatingIconEvent.Enabled,
            )
        }

        // Dismiss is passed along with the destination, just as in the EnableDone branch.
        PriteZoEvent.EnablePriteZoEvent.NavigateToTranslator -> copy(
            action = null,
            navigationAction = PushLegacyEvent(
                DrawOverlaysPermissionScreen,
                PriteZoEvent.Dismiss
            )
        )
        // Clears only the navigation action; the pending action and the tracking event stay set.
        PriteZoEvent.Dismiss -> copy(navigationAction = null)
    }
}
