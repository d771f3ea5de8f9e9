// Starts the Voyager navigator on the given screen and hands it to the content.
package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun SetupVoyagerNavigation(
    startScreen: Screen,
    content: @Composable (Navigator) -> Unit,
) {
    Navigator(startScreen) { navigator ->
        content(navigator)
    }
}
