/*
 * Pushes the holder's screens onto the navigator only for a ScreenStack with a non-null navigator;
 * postNavigationAction runs in every case.
 */
package com.norlazo.mobiletranslator.uicomponents.navigation

import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import cafe.adriel.voyager.navigator.Navigator

internal fun ScreenStackHolder.handleAction(
    destination: NavigationDestination?,
    navigator: Navigator?,
) {
    if (this is ScreenStackHolder.ScreenStack && navigator != null) {
        navigator.push(screens)
    }
    postNavigationAction()
}
