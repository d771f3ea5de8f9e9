/*
 * Turns lifecycle resume and pause of the host into LifecycleChanged events for the navigation
 * callback and ignores the navigation state argument; the observer is added once on entering
 * composition and removed on leaving.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.uicomponents.system.NavigationSystem

object LifecycleSystemUiSingletons {

    // Reports resume/pause of the current lifecycle owner as events; leaving the composition counts as paused.
    val systemUiLambda: @Composable (
        NavigationSystem.NavigationState,
        (NavigationSystem.NavigationEvent) -> Unit,
    ) -> Unit = { _, onNavigationEvent ->
        val observer = remember {
            // Remembered so the instance added in the effect is the same one removed on dispose.
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    onNavigationEvent.invoke(NavigationSystem.NavigationEvent.LifecycleChanged(true))
                }

                override fun onPause(owner: LifecycleOwner) {
                    onNavigationEvent.invoke(NavigationSystem.NavigationEvent.LifecycleChanged(false))
                }
            }
        }

        val owner = s1.a_2.a().current.lifecycle

        DisposableEffect(Unit) {
            // Adding to an already resumed lifecycle replays onResume at once, so the first event
            // matches the current state.
            owner.addObserver(observer)
            onDispose {
                // Removing an observer dispatches no onPause, so false is sent before removal.
                onNavigationEvent.invoke(NavigationSystem.NavigationEvent.LifecycleChanged(false))
                owner.removeObserver(observer)
            }
        }
    }
}
