/*
 * Adds settings icon tints to Colors: linkBlue or white depending on isLight, and a fixed muted
 * disabled tint.
 */
package app.settings.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.iconTint: Color
    get() = if (isLight) ThemeColors.linkBlue else Color.White

val Colors.iconDisabledTint: Color
    get() = ThemeColors.mutedText
