// Provides one ScaffoldState to the screens below, so they share the scaffold's snackbar host.
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalScaffoldProvider = staticCompositionLocalOf<ScaffoldState> {
    throw IllegalStateException("ScaffoldProvider not set up")
}

@Composable
fun ScaffoldProvider(content: @Composable () -> Unit) {
    val scaffoldState = rememberScaffoldState()
    CompositionLocalProvider(LocalScaffoldProvider provides scaffoldState) {
        content()
    }
}
