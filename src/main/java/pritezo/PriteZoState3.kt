package pritezo

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.common.model.Destinations
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.pritezo.ui.DrawOverlaysPermissionScreen
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

data class State(
    private val action: Action? = null,
    private val isPriteZoEnabled: Boolean = false,
    private val navigationAction: SystemAction? = null,
    private val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<PriteZoEvent, State>,
    TrackingEventProvider,
    ActionProvider {

    /**
     * Only the tracking event is one-shot; action and navigationAction survive a reset until an
     * event clears them.
     */
    override fun reset() = copy(trackingEvent = null)

    override fun getTrackingEvent() = trackingEvent

    override fun getAction() = navigationAction

    enum class Action {
        REQUEST_NOTIFICATION_PERMISSION,
        CHECK_DRAW_ON_TOP_PERMISSION,
        ENABLE_TRANSLATE_ANYWHERE,
        DISABLE_TRANSLATE_ANYWHERE
    }

    /**
     * SideEffect.Default is always in the set; the second entry is null when no action is pending
     * or the action is REQUEST_NOTIFICATION_PERMISSION.
     */
    override fun getActionEvents(): Set<SideEffect?> {
        val sideEffect = when(action) {
            Action.REQUEST_NOTIFICATION_PERMISSION -> null
            Action.CHECK_DRAW_ON_TOP_PERMISSION -> SideEffect.Check
            Action.ENABLE_TRANSLATE_ANYWHERE -> SideEffect.Enable
            Action.DISABLE_TRANSLATE_ANYWHERE -> SideEffect.Disable
            null -> null
        }
        return setOf(SideEffect.Default, sideEffect)
    }

    fun getIsPriteZoEnabled() = isPriteZoEnabled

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
        // Clearing the action stops the Check side effect from being emitted again.
        PriteZoEvent.PermissionEvent.PermissionGranted -> copy(action = null)
        PriteZoEvent.EnablePriteZoEvent.EnablePriteZo -> copy(action = Action.ENABLE_TRANSLATE_ANYWHERE)

        is PriteZoEvent.EnableDone -> {
            // Clearing the action drops the Enable side effect once enabling is done.
            copy(
                action = null,
                navigationAction = if (event.openTranslatorScreen) {
                    // Dismiss is the follow-up event that clears this navigation action.
                    MoveToDestination(
                        Destinations::translator,
                        PriteZoEvent.Dismiss
                    )
                } else {
                    null
                },
                trackingEvent = UiEvent.FloatingIconEvent.Enabled,
            )
        }

        PriteZoEvent.EnablePriteZoEvent.NavigateToTranslator -> copy(
            action = null,
            navigationAction = PushLegacyEvent(
                DrawOverlaysPermissionScreen,
                PriteZoEvent.Dismiss
            )
        )
        // Leaves action and the tracking event untouched.
        PriteZoEvent.Dismiss -> copy(navigationAction = null)
    }
}
