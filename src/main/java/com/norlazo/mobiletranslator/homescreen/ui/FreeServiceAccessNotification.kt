/*
 * Shows a one-off snackbar about free access for the selected home tab, using the state of the
 * app-scoped feature system that a TextActionsHost Component supplies. For each state, the tab is
 * mapped to a product and checked with hasProAccess; only when that check passes is a tab-specific
 * string picked. The snackbar is then posted through the scaffold's SnackbarHostState from a
 * coroutine effect.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import app.homescreen.hasProAccess
import app.homescreen.toProduct
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

/**
 * Shows a short snackbar about free service access for the selected home screen tab
 * when the product access state calls for it.
 *
 * The snackbar is launched from an effect keyed on the notification text.
 */
@Composable
fun TextActionsHost.FreeServiceAccessNotification(selectedHomeScreenTab: HomeTab) {
    // stringResource and LaunchedEffect are called inside content, so content runs in composition
    // for each FeatureSystem.State.
    Component(
        key = "",
        stateClass = FeatureSystem.State::class,
        eventClass = FeatureSystem.Event::class,
        getSystem = {
            ComponentHolder.get(
                AppScope,
                FeatureSystemImpl::class.java,
                SystemStateProvider::getSystemState
            )
        },
        sharedEventMapper = null,
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        backPressedEvent = null,
        content = { state: FeatureSystem.State, _ ->
            val product = selectedHomeScreenTab.toProduct()
            val showNotification = state.productAccessInfo.hasProAccess(product)
            if (showNotification) {
                // The CONVERSATION tab maps to null, so it has no text and the effect below shows
                // nothing.
                val notification = when (selectedHomeScreenTab) {
                    HomeTab.TRANSLATE -> stringResource(R.string.home_screen_free_translate)
                    HomeTab.WRITE -> stringResource(R.string.home_screen_free_write)
                    HomeTab.CONVERSATION -> null
                }
                // CompositionLocal values can only be read during composition, so the host state
                // is read here rather than inside the suspending effect block.
                val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
                // Switching from TRANSLATE to WRITE changes the key, which cancels any snackbar
                // still showing and posts the new one. If the access check later fails, the effect
                // leaves composition and its coroutine is cancelled.
                LaunchedEffect(notification) {
                    notification?.let {
                        // showSnackbar suspends until the snackbar goes away. With no action
                        // label, it normally returns Dismissed.
                        when (
                            snackbarHostState.showSnackbar(
                                it, actionLabel = null, duration = SnackbarDuration.Short
                            )
                        ) {
                            // Both results are ignored.
                            SnackbarResult.Dismissed -> Unit
                            SnackbarResult.ActionPerformed -> Unit
                        }
                    }
                }
            }
        }
    )
}
