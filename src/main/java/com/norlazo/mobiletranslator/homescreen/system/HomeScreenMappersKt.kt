/*
 * Turns home-screen data sources into streams the store subscribes to, and maps a selected tab to
 * its analytics tab event. Settings become SelectedHomeScreenTabChanged events, and consent
 * updates become lists of tab states.
 */
package com.norlazo.mobiletranslator.homescreen.system

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.homescreen.HomeScreenTabState
import app.homescreen.tabStatesOf

/**
 * The when has no else branch, so a new HomeTab value will not compile until it gets a mapping
 * here.
 */
fun HomeScreenSettings.HomeTab.toTabMode(): UiEvent.MainTabEvent {
    return when (this) {
        HomeScreenSettings.HomeTab.TRANSLATE -> UiEvent.MainTabEvent.TranslateTabSelected
        HomeScreenSettings.HomeTab.WRITE -> UiEvent.MainTabEvent.WriteTabSelected
        HomeScreenSettings.HomeTab.CONVERSATION -> UiEvent.MainTabEvent.ConversationsTabSelected
    }
}

/**
 * The emitted event is a data class, so distinctUntilChanged drops re-emitted settings whose tab
 * is unchanged.
 */
fun HomeScreenSettingsProvider.observeSelectedTab(): Flow<Any?> {
    return mapData {
        HomeScreenStore.Event.SelectedHomeScreenTabChanged(it.selectedTab)
    }.recoveredFlow().distinctUntilChanged()
}

/**
 * Nothing is de-duplicated here, so every consent emission yields a list, even an equal one.
 */
fun FeatureConsentRepository.observeTabStates(): Flow<List<HomeScreenTabState>> {
    return consentFlow.map {
        it.tabStatesOf()
    }
}
