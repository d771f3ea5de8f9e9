// Runs the system actions sent on the navigation channel and routes back presses to the components.
package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import com.norlazo.mobiletranslator.core.util.findActivity
import com.norlazo.mobiletranslator.uicomponents.components.LocalModalBottomSheetHost
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

@Composable
fun NavigationHandler(
    channel: Channel<SystemAction>,
    backHandlers: List<() -> Unit>,
) {
    val context = LocalContext.current
    val navigator = LocalNavigator.current
    val modalBottomSheetHost = LocalModalBottomSheetHost.current
    // The most recently registered handler takes the back press.
    BackHandler(enabled = backHandlers.isNotEmpty()) {
        backHandlers.last().invoke()
    }
    LaunchedEffect(channel, navigator, modalBottomSheetHost) {
        val state = BackNavigationState(navigator, modalBottomSheetHost, context.findActivity())
        for (action in channel) {
            action.execute(context, state)
        }
    }
}
