/*
 * Routes activity intents to the first IntentHandler whose canHandle accepts them. That handler
 * processes the intent, and any intentModel it exposes is turned into navigation through
 * handleAction, using the tab and screen navigators. NewIntentHandler dispatches the activity's
 * current intent once when the effect starts, then listens for later intents until the effect is
 * disposed.
 */
package com.norlazo.mobiletranslator.uicomponents.intent

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.mobiletranslator.core.util.findActivity
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalAppNavigation
import com.norlazo.mobiletranslator.uicomponents.navigation.NavigationDestination
import com.norlazo.mobiletranslator.uicomponents.navigation.handleAction

@Composable
fun NewIntentHandler(
    intentHandlers: Set<IntentHandler>,
) {
    val navigator = LocalNavigator.current
    val tabNavigator = LocalAppNavigation.current

    val activity = LocalContext.current.findActivity()
    if (activity is ComponentActivity) {
        DisposableEffect(activity) {
            val onNewIntent = Consumer<Intent> { intent ->
                dispatchIntent(intentHandlers, intent, tabNavigator, navigator)
            }

            // The launch intent is dispatched here because the listener only receives intents
            // delivered after it is registered.
            dispatchIntent(intentHandlers, activity.intent, tabNavigator, navigator)

            activity.addOnNewIntentListener(onNewIntent)
            onDispose {
                activity.removeOnNewIntentListener(onNewIntent)
            }
        }
    }
}

private fun dispatchIntent(
    intentHandlers: Collection<IntentHandler>,
    intent: Intent,
    appNavigation: NavigationDestination?,
    navigator: Navigator?
) = intentHandlers.firstOrNull { it.canHandle(intent) }?.let { handler ->
    handler.handle(intent)
    // A handler with a null intentModel still consumes the intent, but no navigation happens.
    handler.intentModel?.let { action ->
        action.handleAction(appNavigation, navigator)
    }
}
