package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.common.model.toSavedTranslationType
import com.norlazo.mobiletranslator.common.model.withSavedTranslationType
import com.norlazo.mobiletranslator.common.provider.OneShotStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.common.provider.updateUserSettings
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot

/**
 * A store interface for managing saved translations.
 * It handles state updates, side effects, and event subscriptions.
 */
interface SavedTranslationsStore :
    FeatureSystem<SavedTranslationsStore.State, SavedTranslationsStore.Event>,
    LifecycleAware,
    OneShotStore {

    override fun getProvider(): UserSettingsStore

    /**
     * The only state is the selected tab. Its initial value comes from user settings, so it
     * survives recreation of the store.
     */
    data class State(
        /**
         * The type of saved translation that is currently selected (FAVORITE or HISTORY)
         */
        val selectedSavedTranslationType: LibraryTab,
    )

    /**
     * Event is sealed, so every new event must be handled in reduce.
     */
    sealed interface Event {
        /**
         * Event to select a new saved translation type.
         * @property savedTranslationType The new saved translation type to select.
         */
        data class SelectSavedTranslationType(val savedTranslationType: LibraryTab) : Event
    }

    /**
     * Creates the initial state from the saved translation type stored in the user settings.
     */
    override fun initialState(): State =
        State(
            getProvider().readFirstBlocking().toSavedTranslationType(),
        )

    /**
     * Reduces the current state and an event to produce a new state,
     * a one-shot side effect to update user settings and a tracking side effect.
     *
     * @param event The event to reduce.
     * @return The new state wrapped with its side effects.
     */
    override fun State.reduce(
        event: Event,
    ) = when (event) {
        is Event.SelectSavedTranslationType -> {
            // The new tab is shown right away, before the settings write in the side effect has
            // run.
            val newState = copy(
                selectedSavedTranslationType = event.savedTranslationType,
            )

            // The tab is persisted here, so that getState restores it the next time the store is
            // created.
            val sideEffect = ofOneShot(
                updateUserSettings {
                    it.withSavedTranslationType(event.savedTranslationType)
                },
            )
            // Track the event
            val tab = when (event.savedTranslationType) {
                // This is exhaustive over LibraryTab, so a new tab must choose its own tracking
                // event.
                LibraryTab.HISTORY -> UiEvent.HistoryEvent.TabClicked
                // The favorites tab is tracked under ResultAction, not a dedicated favorites
                // event.
                LibraryTab.FAVORITE -> UiEvent.ResultAction.TabClicked
            }

            // No check is made against the current tab, so selecting the tab that is already
            // selected still writes the setting and still tracks a click.
            newState.toStateAndEvent(sideEffect).withSideEffect(
                trackEvent(tab),
            )
        }
    }

    /**
     * Provides the set of event sources that this store subscribes to.
     *
     * @return An empty set of event sources.
     */
    override fun State.subscriptions(): Set<EffectFlow> = emptySet()
}
