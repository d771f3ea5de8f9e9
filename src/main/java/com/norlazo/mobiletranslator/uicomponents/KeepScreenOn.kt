/*
 * Keeps the screen awake while in composition: the Unit key runs the effect once, and disposal
 * clears the view flag.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }
}
