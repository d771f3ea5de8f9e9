/*
 * Sends Resumed and Paused events to onEvent both when this composable enters or leaves
 * composition and when a lifecycle owner starts or stops.
 */
package com.norlazo.mobiletranslator.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import effect.observe

import lifecycle.LifecycleEvent

@Composable
fun LifecycleHandler(onEvent: (LifecycleEvent.Event) -> Unit) {
    // Keyed on Unit, so it runs once on entering composition, and its onDispose runs only on
    // leaving composition, not on recomposition.
    DisposableEffect(Unit) {
        onEvent(LifecycleEvent.Event.Resumed)
        onDispose {
            onEvent(LifecycleEvent.Event.Paused)
        }
    }
    // Forwards start/stop of the lifecycle owner as resumed/paused events
    val resumedObserver = remember {
        // Remembered so every recomposition passes the same observer object to observe.
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                onEvent(LifecycleEvent.Event.Resumed)
            }

            override fun onStop(owner: LifecycleOwner) {
                onEvent(LifecycleEvent.Event.Paused)
            }
        }
    }
    observe(resumedObserver)
}
