/*
 * Holds immutable feedback-loop state. reduceEvent returns updated copies, getSideEffects turns
 * the pending action into requests for the action handler, and reset clears the one-shot tracking
 * event. An EnableEvent with true sets SET_TRANSLATE_ANYWHERE_ENABLED, which yields EnableRequest.
 * The resulting ToggleEvent then sets navigation and tracking, and DismissEvent clears navigation.
 */
package pritezo

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.GoBackEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

data class State(
    val action: Action? = null,
    override val navigationAction: SystemAction? = null,
    override val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<State, PriteZoEvent, PriteZoRequest>,
    TrackingEventProvider,
    ActionProvider {

    override fun reset() =
        copy(trackingEvent = null)

    override fun getSideEffects() =
        setOfNotNull(
            when (action) {
                null -> null
                // The overlay-permission action produces no request here.
                Action.REQUEST_DRAW_OVERLAY_PERMISSION -> null
                Action.SET_TRANSLATE_ANYWHERE_ENABLED -> PriteZoRequest.EnableRequest
            },
        )

    override fun reduceEvent(event: PriteZoEvent) =
        when (event) {
            is PriteZoEvent.EnableEvent -> {
                copy(
                    action = if (event.enabled) {
                        Action.SET_TRANSLATE_ANYWHERE_ENABLED
                    } else {
                        // A false value clears the action, so no side-effect request follows.
                        null
                    },
                )
            }

            PriteZoEvent.OverlayPermissionEvent -> {
                copy(action = Action.REQUEST_DRAW_OVERLAY_PERMISSION)
            }

            is PriteZoEvent.ToggleEvent -> {
                copy(
                    navigationAction = if (event.enabled) {
                        // Both branches pass DismissEvent into the navigation action; reducing
                        // that event clears navigationAction.
                        MoveToDestination(TextState::translator, PriteZoEvent.DismissEvent)
                    } else {
                        GoBackEvent(PriteZoEvent.DismissEvent)
                    },
                    trackingEvent = UiEvent.FloatingIconEvent.Enabled,
                )
            }

            PriteZoEvent.DismissEvent -> {
                copy(navigationAction = null)
            }
        }

    enum class Action {
        REQUEST_DRAW_OVERLAY_PERMISSION,
        SET_TRANSLATE_ANYWHERE_ENABLED,
    }
}
