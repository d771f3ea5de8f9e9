/*
 * Tracks whether the what's-new indicator has unseen items and handles clicks on its icon. State
 * holds one flag, and it changes only through HasUnseenWhatsNewItemsChanged. The subscription
 * turns each value from whatsNewService.shouldBeAnnounced into that event. IconClicked leaves
 * state as it is, but attaches a tracking event and then a push of WhatsNewScreen as side effects.
 * Implementers supply the service.
 */
package app.whatsnew2

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import com.norlazo.mobiletranslator.whatsnew.ui.WhatsNewScreen

interface WhatsNewFeature :
    FeatureSystem<WhatsNewFeature.State, WhatsNewFeature.WhatsNewEvent>, EventSource, LifecycleAware {

    val whatsNewService: WhatsNewService

    data class State(
        val hasUnseenWhatsNewItems: Boolean
    )

    sealed interface WhatsNewEvent {
        data class HasUnseenWhatsNewItemsChanged(val hasUnseenWhatsNewItems: Boolean) :
            WhatsNewEvent

        data object IconClicked : WhatsNewEvent
    }

    /**
     * Starts false, so state reports no unseen items until shouldBeAnnounced delivers its first
     * value.
     */
    override fun initialState() = State(hasUnseenWhatsNewItems = false)

    override fun State.reduce(
        event: WhatsNewEvent
    ): StateWithSideEffect<State> = when (event) {
        is WhatsNewEvent.HasUnseenWhatsNewItemsChanged -> {
            // Only the flag changes, so repeated equal values produce an equal state.
            stateOf(
                copy(hasUnseenWhatsNewItems = event.hasUnseenWhatsNewItems)
            )
        }

        // State is returned unchanged. The tracking effect is attached first, and the
        // WhatsNewScreen push is chained after it with withSideEffect.
        WhatsNewEvent.IconClicked -> {
            stateWithSideEffect(
                this,
                trackEvent(UiEvent.CardEvent.NavigationButtonClicked)
            ).withSideEffect(dispatchAction(pushScreen(WhatsNewScreen)))
        }
    }

    /**
     * Each value from whatsNewService.shouldBeAnnounced becomes a
     * HasUnseenWhatsNewItemsChanged event.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOf(
        subscriptionWithMapper(
            whatsNewService::shouldBeAnnounced,
            WhatsNewEvent::HasUnseenWhatsNewItemsChanged,
        )
    )
}
