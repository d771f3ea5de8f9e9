/*
 * Holds one home-screen tab and whether its feature has Pro access.
 */
package app.homescreen

import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

data class HomeScreenTabState(
    val tab: HomeTab,
    val hasProAccess: Boolean
)
