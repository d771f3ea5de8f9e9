/*
 * Keeps a LifecycleRegistry whose state is the requested child state, capped at the state of an
 * attached parent Lifecycle. setState and setLifecycle store their input and recompute through
 * dispatchState, and an observer on the parent recomputes on each parent event. The observer is
 * removed once the parent or the requested state reaches DESTROYED, and a requested DESTROYED
 * makes later setState and setLifecycle calls do nothing.
 */
package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// Lifecycle whose state follows its own requested state, clamped to the state of an attached parent lifecycle
class ChildLifecycle(
    provider: LifecycleOwner,
) {
    /**
     * Requested state, starting at CREATED; once DESTROYED it never changes.
     */
    private var state = Lifecycle.State.CREATED

    private val registry = LifecycleRegistry(provider)

    private var currentLifecycle: Lifecycle? = null

    private val observer: LifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            dispatchState()
            // A destroyed parent has already clamped the registry to DESTROYED in dispatchState,
            // so the parent is then dropped.
            if(currentLifecycle?.currentState == Lifecycle.State.DESTROYED){
                detachObserver()
            }
        }
    }

    private fun dispatchState() {
        val parentState = currentLifecycle?.currentState

        // Clamping to lower of parent's state
        registry.currentState = clampState(parentState, state)
    }

    companion object {
        fun clampState(
            parentState: Lifecycle.State?,
            childState: Lifecycle.State
        ): Lifecycle.State {
            // Takes the lower state: child STARTED under parent CREATED gives CREATED, and a null
            // parent leaves the child state as is.
            return if (parentState != null && childState.isAtLeast(parentState)) {
                parentState
            } else {
                childState
            }
        }
    }

    private fun detachObserver() {
        currentLifecycle?.removeObserver(observer)
        currentLifecycle = null
    }


    fun setLifecycle(lifecycle: Lifecycle?) {
        if (state != Lifecycle.State.DESTROYED) {
            // Unhooks the previous parent so only one lifecycle drives the registry.
            currentLifecycle?.removeObserver(observer)
            currentLifecycle = lifecycle
            lifecycle?.addObserver(observer)
            dispatchState()
        }
    }

    fun getRegistry(): Lifecycle = registry

    fun setState(state: Lifecycle.State) {
        if (this.state != Lifecycle.State.DESTROYED) {
            this.state = state
            dispatchState()

            if (state == Lifecycle.State.DESTROYED) {
                // once destroyed, stop observing the parent lifecycle
                detachObserver()
            }
        }
    }
}
