/*
 * Describes one onboarding screen: a step that cannot be skipped and that highlights its anchor
 * with a rounded border. Next to the highlight sits a fixed-width popup that shows a localized
 * title and text in white on the default popup card background.
 */
package com.norlazo.mobiletranslator.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.onboarding.ui.OnEvent
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import com.norlazo.mobiletranslator.onboarding.ui.PopupStyle
import com.norlazo.mobiletranslator.onboarding.ui.TitleAndTextPopup
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import highlight.HorizontalConstraints
import highlight.OnboardingHighlight
import strings.StringKeys
import tooltip.onboardingTooltip

internal data object SelectSourceLanguageOnboardingStep : OnboardingScreen {
    override val skippable: Boolean = false

    @Composable
    override fun calculateHighlight(anchorBounds: Rect): OnboardingHighlight {
        // The highlight uses the anchor bounds exactly as given, with Rounded's default arguments
        // for the corners.
        return OnboardingHighlight(
            anchorBounds = anchorBounds,
            borderRadius = OnboardingHighlight.Border.Rounded(),
        )
    }

    override val popupStyle: PopupStyle
        @Composable get() = PopupStyle.default()

    override val horizontalConstraints: HorizontalConstraints
        /**
         * The width constraint is fixed, built from the onboarding tooltip's maximum width and
         * spacingL, rather than sized to the content.
         */
        @Composable get() = HorizontalConstraints.Fixed(Dimens.onboardingTooltip.maxWidth, Spacing.spacingL)

    @Composable
    override fun OnboardingPopupContent(modifier: Modifier, onEvent: OnEvent) {
        // The background is read from popupStyle, so it follows PopupStyle.default(), while the
        // content color is always white whatever the theme.
        TitleAndTextPopup(
            title = stringResource(StringKeys.selectSourceLanguageOnboardingTitle),
            text = stringResource(StringKeys.selectSourceLanguageOnboardingText),
            backgroundColor = popupStyle.cardBackground,
            contentColor = Color.White,
            modifier = modifier,
            onEvent = onEvent,
        )
    }
}
