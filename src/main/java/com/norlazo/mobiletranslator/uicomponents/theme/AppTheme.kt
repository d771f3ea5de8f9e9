// The app's theme as its users name it: the theme wrapper, its corner sizes and its logo.
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object AppTheme {
    val shapes = CornerSizes

    val logoIcon: AppIcon = AppIcon.logo

    /**
     * Same as DeepLTheme; passing darkTheme overrides the system setting.
     */
    @Composable
    operator fun invoke(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit,
    ) = DeepLTheme(darkTheme, content)

    object CornerSizes {
        val extraSmall = 4.dp
        val large = 16.dp
    }
}
