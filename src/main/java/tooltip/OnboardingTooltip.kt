// Size limits of the onboarding tooltips.
package tooltip

import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

object OnboardingTooltipDimens {
    val maxWidth = 320.dp
}

val Dimens.onboardingTooltip: OnboardingTooltipDimens
    get() = OnboardingTooltipDimens
