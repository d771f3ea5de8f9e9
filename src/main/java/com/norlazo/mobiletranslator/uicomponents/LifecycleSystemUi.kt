/*
 * Feeds Android lifecycle changes into the lifecycle system from Compose, through the state and
 * event sink that ObserveSystem provides. Resume and pause of the owner's lifecycle become
 * ResumedChanged events. Unless skipNavigatorCheck is set, navigator presence is sent as
 * NavigatorChanged once the state is at least STARTED.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleEvent
import navigation.LocalNavigator
import system.ObserveSystem
import system.SystemScope

@Composable
fun SystemScope.SetupLifecycle(skipNavigatorCheck: Boolean) {
    ObserveSystem(lifecycleSystem) { state, onEvent ->
        // Reports whether a navigator is present once the lifecycle has started
        if (!skipNavigatorCheck && state.lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            val navigator = LocalNavigator.current?.navigator
            // Keyed on the navigator, so the event is sent again whenever it appears, disappears
            // or is replaced.
            LaunchedEffect(navigator) {
                onEvent(LifecycleEvent.NavigatorChanged(navigator != null))
            }
        }

        // Remembered so the same instance is both added and later removed.
        val observer = remember {
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) = onEvent(LifecycleEvent.ResumedChanged(true))

                override fun onPause(owner: LifecycleOwner) = onEvent(LifecycleEvent.ResumedChanged(false))
            }
        }
        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // Keyed on Unit, so the observer is added once per entry into composition.
        DisposableEffect(Unit) {
            lifecycle.addObserver(observer)
            // Leaving the composition counts as a pause
            onDispose {
                onEvent(LifecycleEvent.ResumedChanged(false))
                lifecycle.removeObserver(observer)
            }
        }
    }
}
