/*
 * Backs the what's-new settings list with a snapshot of whatsNewService.activeItems taken in
 * initialState. The subscription hands that list to settingsProvider.saveShownItems and then emits
 * ShownItemsSaved, which leaves state unchanged. CtaClicked also keeps state, records a CTA event
 * with the card's id, and then dispatches the navigation action carried in the event. getProvider
 * returns the same settingsProvider, typed as DataStoreProvider, for the OneShotHolder contract.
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
import com.norlazo.flowfeedback.model.valueWithHandler2
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.OneShotHolder
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.whatsnew.provider.saveShownItems
import app.whatsnew.WhatsNewItem
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService

interface WhatsNewSettingsFeature :
    FeatureSystem<WhatsNewSettingsFeature.State, WhatsNewSettingsFeature.WhatsNewSettingsEvent>,
    LifecycleAware, EventSource, OneShotHolder {
    val whatsNewService: WhatsNewService
    val settingsProvider: WhatsNewSettingsProvider

    override fun getProvider(): DataStoreProvider<*> = settingsProvider

    data class State(
        val whatsNewItems: List<WhatsNewItem>
    ) {
        /**
         * Computed from whatsNewItems on every read rather than stored, so it cannot drift from
         * the list.
         */
        val isEmpty: Boolean
            get() = whatsNewItems.isEmpty()
    }

    sealed interface WhatsNewSettingsEvent {
        data object ShownItemsSaved : WhatsNewSettingsEvent
        /**
         * cardId goes only to the tracking event, and navigationAction is dispatched exactly as
         * given.
         */
        data class CtaClicked(val cardId: String, val navigationAction: SystemAction) : WhatsNewSettingsEvent
    }

    /**
     * activeItems is read once here. No reduce branch replaces whatsNewItems, so later changes to
     * activeItems do not reach this state.
     */
    override fun initialState(): State {
        return State(
            whatsNewItems = whatsNewService.activeItems
        )
    }

    override fun State.reduce(
        event: WhatsNewSettingsEvent
    ): StateWithSideEffect<State> {
        return when (event) {
            // Only signals that saving finished, so nothing in state changes.
            WhatsNewSettingsEvent.ShownItemsSaved -> {
                stateOf(
                    this
                )
            }
            is WhatsNewSettingsEvent.CtaClicked ->
                stateWithSideEffect(
                    this,
                    trackEvent(UiEvent.CardEvent.CtaClicked(event.cardId))
                ).withSideEffect(dispatchAction(event.navigationAction))
        }
    }

    /**
     * The current item list is passed to settingsProvider.saveShownItems. ShownItemsSaved follows.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOf(
        valueWithHandler2(
            whatsNewItems,
            settingsProvider::saveShownItems,
            WhatsNewSettingsEvent.ShownItemsSaved,
        )
    )
}
