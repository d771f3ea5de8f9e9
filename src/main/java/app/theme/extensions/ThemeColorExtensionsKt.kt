package app.theme.extensions

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Every receiver yields the same value, Color.Black.
 */
fun Colors.getDefaultColor(): Color = Color.Black
