/*
 * Binds a saved-state registry to one owner's lifecycle. performAttach adds a Recreator observer
 * and attaches the registry, performRestore hands a Bundle to the registry, and savedState has the
 * registry write into one. Attach must run while the lifecycle is still INITIALIZED and restore
 * before STARTED; performRestore runs the attach itself if it has not yet happened.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Holds the [OnboardingHost] of a [FieldLayout] and performs the attach,
 * restore and save steps on it
 */
class SavedStateController private constructor(private val owner: FieldLayout) {

    val savedStateRegistry: OnboardingHost = OnboardingHost()
    /**
     * Set only by performAttach, so performRestore can tell whether attach has already run.
     */
    private var isRestored = false

    companion object Factory {
        @JvmStatic
        fun create(owner: FieldLayout): SavedStateController {
            return SavedStateController(owner)
        }
    }

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Any state other than INITIALIZED throws, including CREATED and DESTROYED.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.attach(lifecycle)
        isRestored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!isRestored) {
            performAttach()
        }

        val currentState = owner.lifecycle.currentState
        // Only STARTED and RESUMED count as at least STARTED, so restoring still works in
        // INITIALIZED or CREATED.
        check(!currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ("performRestore cannot be called when owner is $currentState")
        }

        savedStateRegistry.performRestore(savedState)
    }

    fun savedState(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }
}
