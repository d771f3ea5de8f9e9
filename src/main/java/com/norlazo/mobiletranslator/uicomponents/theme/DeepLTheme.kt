/*
 * Wraps content in MaterialTheme with the dark or light palette, picked by darkTheme (which
 * defaults to the system setting), plus the shared shapes and typography.
 */
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DeepLTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = if (darkTheme) DarkModeColors else LightModeColors,
        shapes = DefaultShapes,
        typography = typography,
        content = content,
    )
}
