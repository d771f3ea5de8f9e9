/*
 * Runs effect on entry and again each time key changes; disposal does nothing.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun KeyedEffect(key: Any?, effect: () -> Unit) {
    DisposableEffect(key) {
        effect()
        onDispose { }
    }
}
