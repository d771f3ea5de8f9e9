/*
 * Declares a feature whose single-field State tracks whether the PriteZo overlay is visible. A
 * subscription on the PriteZo settings provider turns settings into UpdateIsPriteZoOverlayVisible
 * events, and reduce writes them into State. The other two events keep State as it is and return a
 * dispatched navigation action as a side effect. Implementers supply the translator store, the
 * settings provider and the EventSource members.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.IntentFactory
import com.norlazo.mobiletranslator.common.model.MoveToActivityWithData
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsScreen
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface SystemFeature : FeatureSystem<SystemFeature.State, SystemFeature.SystemFeatureEvent>, EventSource {

    val translator: TranslatorStore
    /**
     * The source of every visibility update; its settings reach reduce only through the
     * subscription below.
     */
    val priteZoSettingsProvider: PriteZoSettingsProvider

    /**
     * The overlay counts as invisible (false) until the first settings value produces an update
     * event.
     */
    override fun initialState() = State()

    /**
     * OpenMainActivity reads translator.state at the moment of reducing.
     * TurnOffPriteZoOverlay does not change the overlay itself; it only pushes the
     * settings screen. Only UpdateIsPriteZoOverlayVisible alters state.
     */
    override fun State.reduce(
        event: SystemFeatureEvent,
    ): StateWithSideEffect<State> = when (event) {
        is SystemFeatureEvent.OpenMainActivity -> stateWithSideEffect(
            this,
            // Moves to the main translator activity with the current translator state.
            dispatchAction(
                MoveToActivityWithData(
                    translator.state,
                    IntentFactory::newTranslationIntent,
                    true,
                )
            )
        )

        is SystemFeatureEvent.TurnOffPriteZoOverlay -> stateWithSideEffect(
            this,
            dispatchAction(
                pushScreen(PriteZoSettingsScreen())
            )
        )

        is SystemFeatureEvent.UpdateIsPriteZoOverlayVisible -> stateOf(
            copy(isPriteZoOverlayVisible = event.isOverlayVisible)
        )
    }

    /**
     * The set holds the same single subscription whatever the state contains, so visibility keeps
     * tracking the settings for as long as the feature runs.
     */
    override fun State.subscriptions() = setOf(
        deferredSubscription(priteZoSettingsProvider::observeIsOverlayVisible)
    )

    sealed interface SystemFeatureEvent {
        data object TurnOffPriteZoOverlay : SystemFeatureEvent

        data object OpenMainActivity : SystemFeatureEvent

        data class UpdateIsPriteZoOverlayVisible(val isOverlayVisible: Boolean) :
            SystemFeatureEvent
    }

    /**
     * Changed only by UpdateIsPriteZoOverlayVisible; copy keeps it immutable between reductions.
     */
    data class State(val isPriteZoOverlayVisible: Boolean = false)

}
