// Colours of the write screen's text and improve button, over the app's base palette.
package palette

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.Grey50
import com.norlazo.mobiletranslator.uicomponents.theme.Grey500
import com.norlazo.mobiletranslator.uicomponents.theme.Grey700
import com.norlazo.mobiletranslator.uicomponents.theme.Grey900
import com.norlazo.mobiletranslator.uicomponents.theme.PastelBlue
import com.norlazo.mobiletranslator.uicomponents.theme.defaultFilledButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.defaultFilledButtonContent

/**
 * Switches on isLight, so the colour follows whether the current Colors is a light or a dark
 * palette.
 */
val Colors.textPrimary: Color
    @Composable
    get() = if (isLight) Grey900 else Grey50

val Colors.textHighlight: Color
    @Composable
    get() = if (isLight) PastelBlue else Grey700

/**
 * Reuses the app's default filled button colours, so the improve button matches other filled
 * buttons. Only its disabled state has colours of its own.
 */
val Colors.buttonBackground: Color
    @Composable
    get() = defaultFilledButtonBackground

val Colors.buttonContent: Color
    @Composable
    get() = defaultFilledButtonContent

val Colors.buttonDisabledBackground: Color
    @Composable
    get() = if (isLight) Grey50 else Grey700

/**
 * Grey500 in both palettes, unlike the other disabled and text colours, which switch on isLight.
 */
val Colors.buttonDisabledContent: Color
    @Composable
    get() = Grey500
