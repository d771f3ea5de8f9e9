/*
 * Tracks whether the on-screen keyboard is hidden, visible or mid-animation and publishes the
 * result as a StateFlow. KeyboardVisibility seeds the flow from the view's root insets. It then
 * updates the flow from an insets animation callback on each IME progress frame and at the end of
 * each IME animation, and re-reads the insets whenever the lifecycle resumes. The same flow goes
 * to content as Compose state and, through a remembered provider, to descendants via a composition
 * local.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import ui.KeyboardVisibilityProvider
import ui.ObserveLifecycle
import ui.VisibilityState
import ui.VisibilityState.Animating
import ui.VisibilityState.Hidden
import ui.VisibilityState.Visible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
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
import k0.a0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Has no default, so reading it outside a KeyboardVisibility content block throws.
 */
private val LocalKeyboardVisibility: ProvidableCompositionLocal<KeyboardVisibilityProvider> =
    staticCompositionLocalOf { error("LocalKeyboardVisibility not initialized") }

/**
 * Null insets, as when the view is not attached, count as Hidden.
 */
private fun visibilityFromInsets(insets: WindowInsetsCompat?) =
    if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) Visible else Hidden

/**
 * Keeps a running direction. From Hidden the animation counts as showing and from Visible as
 * hiding; from Animating the direction stays while the fraction grows and flips if it falls. For
 * example, Animating(0.4, visible=true) at 0.6 stays true, but at 0.3 it becomes false. At
 * fraction 1 the system-reported IME visibility decides the result.
 */
private fun VisibilityState.animatedVisibility(
    animationFraction: Float,
    systemReportedVisibility: Boolean
): VisibilityState = if (animationFraction == 1f) {
    if (systemReportedVisibility) Visible else Hidden
} else Animating(
    fraction = animationFraction,
    visible = when (this) {
        is Hidden -> true
        is Visible -> false
        is Animating -> animationFraction >= this.fraction == this.visible
    }
)

val localKeyboardVisibility
    get() = LocalKeyboardVisibility

@Composable
fun KeyboardVisibility(
    content: @Composable (VisibilityState) -> Unit
) {
    val view = LocalView.current
    val visibility = remember {
        MutableStateFlow(visibilityFromInsets(ViewCompat.getRootWindowInsets(view)))
    }
    DisposableEffect(Unit) {
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
            ) {
                override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                    // Animations that are not IME animations leave the state unchanged.
                    val animation = runningAnimations.firstOrNull { it.typeMask and WindowInsetsCompat.Type.ime() != 0 } ?: return insets
                    visibility.value = visibility.value.animatedVisibility(animation.interpolatedFraction, insets.isVisible(WindowInsetsCompat.Type.ime()))
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                        // Replaces any leftover Animating state with the settled value read from
                        // the root insets.
                        visibility.value = visibilityFromInsets(ViewCompat.getRootWindowInsets(view))
                    }
                }
            }
        )
        // Removes the callback so it no longer writes to this composition's flow.
        onDispose { ViewCompat.setWindowInsetsAnimationCallback(view, null) }
    }
    val stoppedObserver = remember {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Resyncs with the current root insets on every resume.
                visibility.value = visibilityFromInsets(ViewCompat.getRootWindowInsets(view))
            }
        }
    }
    ObserveLifecycle(stoppedObserver)
    val provider = remember {
        object : KeyboardVisibilityProvider {
            override val visibility: StateFlow<VisibilityState> = visibility
            override fun wrap(fallback: a0_2): a0_2 =
                FallbackInsetsAnimationCallback(visibility, fallback)
        }
    }
    // Recomposes content on each change to the flow.
    val currentVisibility by visibility.collectAsState()
    CompositionLocalProvider(LocalKeyboardVisibility provides provider) {
        content(currentVisibility)
    }
}
