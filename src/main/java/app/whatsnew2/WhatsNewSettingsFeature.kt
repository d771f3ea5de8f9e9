package app.whatsnew2

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateUtils
import com.norlazo.flowfeedback.model.StateUtils.thenAction
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.balksElement
import com.norlazo.mobiletranslator.core.oneshot.OneShotHolder
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.whatsnew.provider.saveShownItems
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewItem
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService

/**
 * Backs the What's New settings list and saves the listed items as shown.
 */
interface WhatsNewSettingsFeature :
    FeatureSystem<WhatsNewSettingsFeature.State, WhatsNewSettingsFeature.WhatsNewSettingsEvent>,
    LifecycleAware, EventSource, OneShotHolder {
    val whatsNewService: WhatsNewService

    data class State(
        val whatsNewItems: List<WhatsNewItem>
    ) {
        /**
         * True when the service had no active items when the state was created.
         */
        val isEmpty: Boolean
            get() = whatsNewItems.isEmpty()
    }

    sealed interface WhatsNewSettingsEvent {
        data object ShownItemsSaved : WhatsNewSettingsEvent
        data class CtaClicked(val cardId: String, val navigationAction: SystemAction) : WhatsNewSettingsEvent
    }

    /**
     * Items are read once here. No event in this feature replaces the list afterwards.
     */
    override fun createInitialState(): State {
        return State(
            whatsNewItems = whatsNewService.activeItems
        )
    }

    override fun State.handleEvent(
        event: WhatsNewSettingsEvent
    ): StateWithSideEffect<State, Any> {
        return when (event) {
            // The save result leaves the state as is.
            WhatsNewSettingsEvent.ShownItemsSaved -> {
                StateUtils.stateOf(
                    this
                )
            }
            is WhatsNewSettingsEvent.CtaClicked ->
                StateUtils.stateWithSideEffect(
                    this,
                    trackEvent(UiEvent.CardEvent.CtaClicked(event.cardId))
                ) thenAction dispatchAction(event.navigationAction)
        }
    }

    /**
     * The current item list is passed to settingsProvider.saveShownItems. ShownItemsSaved follows,
     * and errors go through LogErrorsPolicy.
     */
    override fun State.createFlows() = setOf(
        whatsNewItems.balksElement(
            settingsProvider::saveShownItems,
            WhatsNewSettingsEvent.ShownItemsSaved,
            LogErrorsPolicy()
        )
    )
}
