package app.onboarding.theme

import androidx.compose.material.m_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.t0_2
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * Ignores the receiver and always returns ThemeColors.linkBlue.
 */
val m_2.onboardingPopupBackground
    @Composable
    get() = ThemeColors.linkBlue

val m_2.onboardingPopupScrimColor
    @Composable
    get() = t0_2.l(
        t0_2.b.a(),
        if (o()) {
            0.3f
        } else {
            0.6f
        },
        0.0f,
        0.0f,
        0.0f,
        14,
        null
    )

val m_2.onboardingPopupCloseBackground
    @Composable
    get() = ThemeColors.onBlueContent
