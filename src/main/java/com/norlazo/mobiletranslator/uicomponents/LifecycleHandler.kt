/*
 * Forwards Start and Stop events to onEvent on entering and leaving composition, and again
 * whenever the remembered observer handed to ObserveLifecycle gets onStart or onStop.
 */
package com.norlazo.mobiletranslator.uicomponents

import ui.ObserveLifecycle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleEvent

@Composable
fun LifecycleHandler(onEvent: (event: LifecycleEvent)->Unit) {
    DisposableEffect(Unit) {
        onEvent(LifecycleEvent.Start)
        onDispose {
            onEvent(LifecycleEvent.Stop)
        }
    }

    // Remembered once, so both this observer and the Unit-keyed effect above keep calling the
    // first onEvent; later lambdas are ignored.
    val resumedObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                onEvent(LifecycleEvent.Start)
            }
            override fun onStop(owner: LifecycleOwner) {
                onEvent(LifecycleEvent.Stop)
            }
        }
    }

    ObserveLifecycle(resumedObserver)
}
