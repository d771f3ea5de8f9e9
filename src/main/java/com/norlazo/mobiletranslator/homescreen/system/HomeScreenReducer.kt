/*
 * Keeps which home tab is selected and whether the tab content is shown full screen. The first
 * state takes the tab from the stored settings. reduce returns a copy with the one changed field
 * and no side effect. A subscription turns each settings update into a
 * SelectedHomeScreenTabChanged event that comes back through reduce, so a tab stored elsewhere
 * shows up in the state. Subclasses supply settingsProvider() and tracker.
 */
package com.norlazo.mobiletranslator.homescreen.system

import analytics.mapper.LifecycleAware
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.homescreen.provider.SettingsOwner

abstract class HomeScreenReducer: FeatureSystem<HomeScreenReducer.State, HomeScreenReducer.HomeScreenReducerEvent>, SettingsOwner<HomeScreenSettingsProvider>, LifecycleAware {
    sealed interface HomeScreenReducerEvent {
        data class SelectedHomeScreenTabChanged(val selectedTab: HomeScreenSettings.HomeTab): HomeScreenReducerEvent

        data class TabHasContentChanged(val showFullScreen: Boolean): HomeScreenReducerEvent
    }

    data class State(
        val selectedTab: HomeScreenSettings.HomeTab,
        val showTabFullScreen: Boolean
    )

    override fun initialState(): State {
        /**
         * Reading the stored tab here makes the first state match it instead of starting on a
         * default tab.
         */
        val selectedTab = settingsProvider().readFirstBlocking().selectedTab

        /**
         * Full screen always starts off and changes only when a TabHasContentChanged event
         * arrives.
         */
        return State(selectedTab = selectedTab, showTabFullScreen = false)
    }

    override fun State.reduce(event: HomeScreenReducerEvent): StateWithSideEffect<State> {
        return when(event) {
            is HomeScreenReducerEvent.SelectedHomeScreenTabChanged -> stateOf(copy(selectedTab = event.selectedTab))
            is HomeScreenReducerEvent.TabHasContentChanged -> stateOf(copy(showTabFullScreen = event.showFullScreen))
        }
    }

    override fun State.subscriptions(): Set<EffectFlow> {
        return setOf(
            deferredSubscription(settingsProvider()::selectedHomeScreenTab)
        )
    }
}
