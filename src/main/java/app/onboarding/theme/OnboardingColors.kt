/*
 * Adds onboarding popup colours to Material Colors. The background and the close button's
 * background come from ThemeColors, and the scrim is black at 0.3 alpha in light themes and 0.6 in
 * dark ones.
 */
package app.onboarding.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.onboardingPopupBackground
    @Composable
    get() = ThemeColors.linkBlue

val Colors.onboardingPopupScrimColor
    @Composable
    get() = Color.Black.copy(
        alpha = if (isLight) {
            0.3f
        } else {
            0.6f
        }
    )

val Colors.onboardingPopupCloseBackground
    @Composable
    get() = ThemeColors.onBlueContent
