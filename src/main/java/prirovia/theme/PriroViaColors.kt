/*
 * Composable color extensions for the paste button and the transcription text. Unlike the
 * home-screen colors, they never check isLight and return the same value in both modes.
 */
package prirovia.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import com.norlazo.mobiletranslator.uicomponents.theme.neutralGrayValue

val Colors.pasteButtonBackground: Color
    @Composable
    get() = ThemeColors.pastelBlue

val Colors.pasteButtonContent: Color
    @Composable
    get() = ThemeColors.white

val Colors.transcriptionTextColor: Color
    @Composable
    get() = neutralGrayValue
