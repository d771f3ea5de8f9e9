package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider

/**
 * Maps each settings emission to a tab-change event carrying the current selected tab.
 */
fun HomeScreenSettingsProvider.selectedHomeScreenTab(): InfallibleFlow<HomeScreenReducer.HomeScreenReducerEvent> {
    return mapSettings { settings -> HomeScreenReducer.HomeScreenReducerEvent.SelectedHomeScreenTabChanged(settings.selectedTab()) }
}
