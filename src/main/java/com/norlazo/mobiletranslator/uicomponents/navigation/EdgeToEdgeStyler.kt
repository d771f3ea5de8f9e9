package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.norlazo.mobiletranslator.core.util.isNotNull
import java.lang.ref.WeakReference

/**
 * Configurator for the edge-to-edge system bar styling.
 *
 * @param activity ComponentActivity to apply the styles
 */
class EdgeToEdgeStyler(activity: ComponentActivity) {
  /**
   * Held weakly so this styler does not keep a finished activity alive.
   */
  private val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)
  /**
   * Null means not set yet and is styled the same as false.
   */
  private var statusBarDark: Boolean? = null
  private var navigationBarDark: Boolean? = null

  init {
    // Applies default edge-to-edge styling immediately, before any bar preference is set.
    activity.enableEdgeToEdge()
  }

  private fun createSystemBarStyle(dark: Boolean?): SystemBarStyle {
    return when (dark) {
      // Unset or false gives the dark style with light icons. Only true lets the system pick from
      // the theme.
      null, false -> SystemBarStyle.dark(Color.Transparent.toArgb())
      true -> SystemBarStyle.auto(Color.Transparent.toArgb(), Color.Transparent.toArgb())
    }
  }

  /**
   * Applies the current edge-to-edge styles to an Android [ComponentActivity].
   * If the activity is destroyed, it clears the weak reference to allow garbage collection.
   */
  private fun applyStyles() {
    withActivity { activity: ComponentActivity ->
      val statusBarStyle = this.createSystemBarStyle(statusBarDark)
      val navigationBarStyle = this.createSystemBarStyle(navigationBarDark)
      // Both bars are applied together, so updating one bar also re-sends the other bar's stored
      // value.
      activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }
  }

  private fun withActivity(block: (ComponentActivity) -> Unit) {
    val activity = activityRef.get()
    if (activity.isNotNull()) {
      if (!activity.isDestroyed) {
        block(activity)
      } else {
        // Once the activity is destroyed, the reference is dropped and later updates do nothing.
        activityRef.clear()
      }
    }
  }

  fun updateNavigationBarDark(dark: Boolean?) {
    navigationBarDark = dark
    applyStyles()
  }

  fun updateStatusBarDark(dark: Boolean?) {
    statusBarDark = dark
    applyStyles()
  }
}
