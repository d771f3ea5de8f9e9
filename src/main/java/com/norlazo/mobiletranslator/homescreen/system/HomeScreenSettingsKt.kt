/*
 * Maps each settings value from the provider to a SelectedHomeScreenTabChanged event carrying its
 * selected tab, the flow HomeScreenReducer subscribes to.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider

fun HomeScreenSettingsProvider.selectedHomeScreenTab(): InfallibleFlow<Any?> {
    return mapData { settings -> HomeScreenReducer.HomeScreenReducerEvent.SelectedHomeScreenTabChanged(settings.selectedTab) }
}
