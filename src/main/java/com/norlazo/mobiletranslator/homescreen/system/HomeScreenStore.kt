/*
 * Holds the home screen's selected tab and per-tab states as a reducer-driven feature system. The
 * initial state is read synchronously from persisted settings and the consent repository. After
 * that, both sources feed events back through subscriptions. A user save updates the state at once
 * and attaches a one-shot settings write and an analytics event as side effects.
 */
package com.norlazo.mobiletranslator.homescreen.system

import analytics.mapper.LifecycleAware
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsSystem
import com.norlazo.mobiletranslator.homescreen.provider.SettingsUpdate
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.runBlocking
import app.homescreen.HomeScreenTabState
import app.homescreen.tabStatesOf

interface HomeScreenStore :
    FeatureSystem<HomeScreenStore.State, HomeScreenStore.Event>,
    HomeScreenSettingsSystem,
    LifecycleAware {
    /**
     * This is read twice: once with blocking in initialState, and then as the subscription source
     * for TabStatesChanged.
     */
    val userFeatureSetProvider: FeatureConsentRepository

    /**
     * The selected tab is read from persisted settings. Later changes to tab states arrive as
     * TabStatesChanged events from subscriptions.
     */
    override fun initialState(): State = State(
        selectedTab = settingsProvider.readFirstBlocking().selectedTab,
        // Blocks until the current feature set is available
        tabStates = runBlocking { userFeatureSetProvider.awaitConsentFlow().tabStatesOf() }
    )

    /**
     * Each event only copies State, and only SaveSelectedTab carries side effects: a settings
     * update and a tracked tab event.
     */
    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        return when (event) {
            is Event.SelectedHomeScreenTabChanged -> stateOf(copy(selectedTab = event.selectedTab))
            is Event.SaveSelectedTab -> stateWithSideEffect(
                copy(selectedTab = event.selectedTab),
                ofOneShot(SettingsUpdate.update(store = this@HomeScreenStore) {
                    // Only selectedTab is replaced, so the other persisted settings fields keep
                    // their stored values.
                    it.copy(selectedTab = event.selectedTab)
                })
            ).withSideEffect(trackEvent(event.selectedTab.toTabMode()))
            is Event.TabStatesChanged -> stateOf(copy(tabStates = event.tabStates))
        }
    }

    /**
     * The settings stream already emits Event instances, so it is subscribed to directly.
     * Tab-state lists must be wrapped with Event::TabStatesChanged.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return mutableSetOf(
            ofSubscription(settingsProvider::observeSelectedTab, LogErrorsPolicy()),
            ofSubscriptionMapped(userFeatureSetProvider::observeTabStates, Event::TabStatesChanged, LogErrorsPolicy())
        )
    }

    data class State(val selectedTab: HomeScreenSettings.HomeTab, val tabStates: List<HomeScreenTabState>)

    sealed interface Event {
        /**
         * This is sent for a user choice. Unlike SelectedHomeScreenTabChanged, it also persists
         * and tracks the tab.
         */
        data class SaveSelectedTab(val selectedTab: HomeScreenSettings.HomeTab) : Event

        data class SelectedHomeScreenTabChanged(val selectedTab: HomeScreenSettings.HomeTab) : Event

        data class TabStatesChanged(val tabStates: List<HomeScreenTabState>) : Event
    }
}
