/*
 * Shows Compose content in floating system overlay windows whose presence follows a host
 * lifecycle. OverlayContainer acts as the view-tree lifecycle, saved-state and back-dispatcher
 * owner for every ComposeView it creates. Each addComposable call registers an observer: on every
 * start it builds a fresh view, lets the caller position it, and adds it to the window manager; on
 * stop it removes the view and rechecks the overlay permission. Content runs with a PriteZoView
 * receiver whose onAction edits that window's layout params and pushes them back to the window
 * manager.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppTheme
import com.norlazo.mobiletranslator.uicomponents.viewmodel.ComponentContextProviderImpl
import edgemode.hasOverlayPermission as hasDrawOverAppsPermission

class OverlayContainer(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onDrawOverAppsPermissionRevoked: () -> Unit,
) : SavedStateRegistryOwner, OnBackPressedDispatcherOwner {

    private val windowManager =
        context.getSystemService(WindowManager::class.java)
    private val componentContextProvider =
        ComponentContextProviderImpl(lifecycleOwner.lifecycle.coroutineScope)
    /**
     * The registry must be restored before it can be used, so it is restored once here with an
     * empty bundle; no saved state is carried in from outside this object.
     */
    private val savedStateController: SavedStateRegistryController =
        SavedStateRegistryController.create(owner = this).apply { performRestore(Bundle.EMPTY) }

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry
    /**
     * Delegates to the host lifecycle, so the overlay views see exactly the host's states.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * No activity hands the overlay a back dispatcher; the back handlers composed in its views
     * register here and are never invoked, as an overlay window takes no key input.
     */
    override val onBackPressedDispatcher = OnBackPressedDispatcher()

    /**
     * @param initialPosition lambda to be invoked on layout creation to determine initial position of the view
     * @param composable Composable content to be displayed anchored using [initialPosition]
     */
    fun addComposable(
        initialPosition: (LayoutParams, Lifecycle.State, Configuration, Density) -> Unit,
        composable: @Composable PriteZoView.() -> Unit,
    ) {
        // Each addComposable call gets its own observer and view field, so several composables
        // become independent windows.
        val lifecycleObserver = object : DefaultLifecycleObserver {

            private var composeView: ComposeView? = null

            // A new ComposeView is built on every start, so content composes from scratch after
            // each stop/start cycle.
            override fun onStart(owner: LifecycleOwner) {
                val newComposeView = createComposeView(initialPosition)
                val newComposeLayoutParams = newComposeView.layoutParams as LayoutParams
                // Captures this view and its params, so onAction from this content always moves
                // this window and no other.
                val overlayContext = createOverlayContext(newComposeView, newComposeLayoutParams)
                newComposeView.setContent {
                    AppTheme(false) {
                        componentContextProvider.Setup()
                        componentContextProvider.WithComponentContext(
                            AppScope
                        ) {
                            overlayContext.composable()
                        }
                    }
                }
                addToWindow(newComposeView)
                this.composeView = newComposeView
            }

            override fun onStop(owner: LifecycleOwner) {
                composeView?.let(::removeFromWindow)
                composeView = null
                // The permission is checked only after the window is gone, and the callback fires
                // on every stop while it is missing.
                if (!hasDrawOverAppsPermission(context)) {
                    onDrawOverAppsPermissionRevoked()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        }

        // If the host is already started, adding the observer replays onStart at once and the
        // window appears immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun addToWindow(view: View) {
        windowManager?.addView(view, view.layoutParams)
    }

    private fun removeFromWindow(view: View) {
        // Skips views that are not attached, since the window manager rejects removing a view it
        // does not hold.
        if (view.parent != null) windowManager?.removeView(view)
    }

    private fun createComposeView(
        initialPosition: InitialPositionCalculatorLambda
    ) = ComposeView(context).apply {
        // ComposeView looks these owners up in its view tree; an overlay has no activity above it,
        // so they are set on the view itself.
        setViewTreeLifecycleOwner(this@OverlayContainer)
        setViewTreeSavedStateRegistryOwner(this@OverlayContainer)
        setViewTreeOnBackPressedDispatcherOwner(this@OverlayContainer)
        // The caller's lambda mutates the fresh params, for example their x and y, before the view
        // is added, using the current state, configuration and density.
        this.layoutParams = createLayoutParams().also {
            initialPosition(
                it,
                lifecycleOwner.lifecycle.currentState,
                context.resources.configuration,
                Density(context)
            )
        }
    }

    /**
     * The overlay window type requires the draw-over-apps permission; not-focusable keeps input
     * focus with the app underneath, and no-limits lets the window extend past the screen edges.
     */
    private fun createLayoutParams() = LayoutParams(
        /* w = */ LayoutParams.WRAP_CONTENT,
        /* h = */ LayoutParams.WRAP_CONTENT,
        /* type = */ TYPE_APPLICATION_OVERLAY,
        /* flags = */ FLAG_LAYOUT_NO_LIMITS or
                FLAG_NOT_FOCUSABLE,
        /* format = */ PixelFormat.TRANSLUCENT
    ).apply {
        // With top-left gravity, x and y are offsets from the top-left corner, so x = 40 places
        // the window 40 px from the left edge.
        gravity = Gravity.TOP or Gravity.LEFT
    }

    private fun createOverlayContext(
        composeView: View,
        composeLayoutParams: LayoutParams
    ) = object : PriteZoView,
        TextActionsHost by componentContextProvider.getComponentContext(AppScope) {

        // Mutates the same params object the view was added with, then relayouts; for example
        // updater { y += 20 } moves the window 20 px down.
        override fun onAction(updater: LayoutParams.() -> Unit) {
            composeLayoutParams.updater()
            windowManager?.updateViewLayout(composeView, composeLayoutParams)
        }
    }
}

/**
 * Same signature as addComposable's initialPosition parameter.
 */
typealias InitialPositionCalculatorLambda = (LayoutParams, Lifecycle.State, Configuration, Density) -> Unit
