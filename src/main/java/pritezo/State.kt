/*
 * Holds the PriteZo screen state: whether the feature is enabled, an optional pending navigation
 * action and an optional tracking event. It keeps isPriteZoEnabled in sync with settings through a
 * single observe request. Opening settings sets navigation and tracking together, while Done and
 * reset clear them separately.
 */
package pritezo

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsScreen
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

data class PriteZoState2(
    val isPriteZoEnabled: Boolean = false,
    override val navigationAction: SystemAction? = null,
    override val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<PriteZoStateEvent>,
    ActionProvider,
    TrackingEventProvider {
    /**
     * Clears only the tracking event, leaving navigation and enabled state untouched.
     */
    fun reset(): PriteZoState2 = copy(
        trackingEvent = null,
    )

    override fun effects(): Set<ObservePriteZoRequest> =
        setOf(
            ObservePriteZoRequest.ObserveState,
        )

    override fun reduce(event: PriteZoStateEvent): PriteZoState2 = when (event) {
        is PriteZoStateEvent.EnabledChanged -> {
            copy(isPriteZoEnabled = event.isEnabled)
        }
        is PriteZoStateEvent.Done -> {
            copy(
                navigationAction = null,
            )
        }
        is PriteZoStateEvent.OpenSettings -> {
            // The pushed action carries the Done event, and reducing Done clears navigationAction
            // again. The tracking event is not cleared by Done; only reset() removes it.
            copy(
                navigationAction = PushLegacyEvent(
                    PriteZoSettingsScreen(),
                    PriteZoStateEvent.Done,
                ),
                trackingEvent = UiEvent.SettingsEvent.PriteZo,
            )
        }
    }
}
