package ah.deepl.mobiletranslator.a.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import h0.a0_2
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uiutil.ObserveLifecycle
import uiutil.Visibility
import uiutil.VisibilityProvider

/**
 * A CompositionLocal that provides access to the visibility information of the
 * system keyboard (IME).
 *
 *  This provider must be set up by [KeyboardVisibility].
 */
val LocalKeyboardVisibility = staticCompositionLocalOf<VisibilityProvider> {
    // Reading this local outside a KeyboardVisibility call throws during composition instead of
    // falling back to a default provider.
    error("LocalKeyboardVisibility not initialized")
}

/**
 * Manages and observes the visibility of the keyboard (IME) within the Compose hierarchy.
 *
 * This composable sets up a [WindowInsetsAnimationCompat.Callback] to track keyboard
 * visibility changes, including animations. It provides the current visibility state
 * of the keyboard to its composable content and offers a [VisibilityProvider]
 * instance accessible via [LocalKeyboardVisibility].
 *
 * It also observes the lifecycle to ensure the visibility state is synchronized
 * again when the UI resumes.
 *
 * @param content A composable function that receives the current [Visibility] state
 * of the keyboard as a parameter and defines the UI that will be rendered.
 */
@Composable
fun KeyboardVisibility(content: @Composable (Visibility) -> Unit) {
    val view = LocalView.current
    // rootWindowInsets can be null initially, imeVisibilityOf handles this
    val visibility = remember { MutableStateFlow(imeVisibilityOf(ViewCompat.getRootWindowInsets(view))) }
    // Keyed on Unit, so the callback is installed once while this call stays in the composition. A
    // view holds a single insets animation callback, so this replaces any other one set on the
    // same view.
    LaunchedEffect(Unit) {
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    // Only animations whose type mask includes the IME change the state. When no
                    // IME animation is running, the value is left as it was.
                    runningAnimations.firstOrNull { (it.typeMask and WindowInsetsCompat.Type.ime()) != 0 }?.let { animation ->
                        @Suppress("unused")
                        val prev = animation.interpolatedFraction
                        // Starting from Hidden, fraction 0.3 gives Animating(0.3, true), and 0.6
                        // gives Animating(0.6, true). At exactly 1.0 with the IME reported
                        // visible, the state becomes Visible.
                        visibility.value = computeAnimatedVisibility(
                            visibility.value,
                            animation.fraction,
                            insets.isVisible(WindowInsetsCompat.Type.ime())
                        )
                    }
                    // The insets are returned unchanged. DISPATCH_MODE_CONTINUE_ON_SUBTREE lets
                    // child views receive the same animation as well.
                    return insets
                }
            },
        )
        try {
            awaitCancellation()
        } finally {
            ViewCompat.setWindowInsetsAnimationCallback(view, null)
        }
    }
    val stoppedObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Reads the insets again on every resume, so a state left at Animating or changed
                // while not resumed settles to Visible or Hidden.
                visibility.value = imeVisibilityOf(ViewCompat.getRootWindowInsets(view))
            }
        }
    }
    ObserveLifecycle(stoppedObserver)
    // Create a stable provider instance that can be used with LocalKeyboardVisibility
    val visibilityProvider = remember {
        object : VisibilityProvider {
            /**
             * This is the same flow that content's state is collected from, so readers of the
             * provider and of the content parameter see the same values.
             */
            override val visibility: StateFlow<Visibility> = visibility

            override fun compute(fallback: a0_2): a0_2 {
                return FallbackVisibilityState(visibility, fallback)
            }
        }
    }
    // Observe the StateFlow to trigger recomposition when visibility changes.
    // The current visibility state is then passed to the `content` lambda.
    val visibilityState by visibility.collectAsState()
    CompositionLocalProvider(LocalKeyboardVisibility provides visibilityProvider) {
        content(visibilityState)
    }
}

/**
 * Determines the [Visibility] of the keyboard (IME) based on the given [WindowInsetsCompat].
 *
 * @param insets The [WindowInsetsCompat] representing the root window insets. Can be `null`.
 * @return [Visibility.Visible] if the IME is visible, otherwise [Visibility.Hidden].
 */
private fun imeVisibilityOf(insets: WindowInsetsCompat?): Visibility = when {
    // Null insets compare unequal to true, so a view without root insets counts as Hidden.
    insets?.isVisible(WindowInsetsCompat.Type.ime()) == true -> Visibility.Visible
    else -> Visibility.Hidden
}

/**
 * Calculates the new animated visibility state based on the current state, animation progress,
 * and the system-reported visibility.
 *
 * This function updates the [Visibility] state during keyboard (IME) show/hide animations.
 *
 * @param animationFraction The fraction of the current keyboard animation, from 0.0 to 1.0.
 * @param systemReportedVisibility `true` if the system reports the keyboard as visible at this point in the animation.
 * @return The new [Visibility] state representing the current animation progress.
 *         - If `animationFraction` is 1.0 (animation complete), it returns [Visibility.Visible] or [Visibility.Hidden]
 *           based on `systemReportedVisibility`.
 *         - Otherwise, if the current state is [Visibility.Hidden], it transitions to [Visibility.Animating]
 *           with `visible` set to `true`.
 *         - If the current state is [Visibility.Visible], it transitions to [Visibility.Animating]
 *           with `visible` set to `false`.
 *         - If the current state is already [Visibility.Animating], it updates the `fraction`, keeps
 *           the `visible` state if the fraction did not decrease and inverts it otherwise.
 */
private fun computeAnimatedVisibility(
    visibility: Visibility,
    animationFraction: Float,
    systemReportedVisibility: Boolean
): Visibility {
    // This is an exact float comparison. Only a fraction of exactly 1.0 settles the state, and
    // anything lower stays Animating.
    if (animationFraction == 1.0f) {
        // Animation completed, use the definitive system visibility
        return if (systemReportedVisibility) Visibility.Visible else Visibility.Hidden
    }

    // Ongoing animation
    val newVisiblePendingState = when (visibility) {
        is Visibility.Hidden -> true // Starting to show
        is Visibility.Visible -> false // Starting to hide
        is Visibility.Animating ->
            if (animationFraction >= visibility.fraction) {
                visibility.visible // Continue in the direction of the last pending state if fraction increased
            } else {
                // Animating(0.7, true) followed by a fraction of 0.5 gives Animating(0.5, false).
                !visibility.visible // Reversed direction if fraction decreased
            }
    }
    // The flag records the direction of travel. systemReportedVisibility is ignored until the
    // fraction reaches 1.0.
    return Visibility.Animating(animationFraction, newVisiblePendingState)
}
