/*
 * Holds the sizes, colour and border for the onboarding popup card and its arrow. Being a data
 * class, equal styles compare equal, which lets OnboardingPopup use a style as a remember key.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.onboarding.theme.onboardingPopupBackground
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

data class PopupStyle(
    val cardCornerRadius: Dp,
    val arrowCornerRadius: Dp,
    val arrowHeight: Dp,
    val arrowWidth: Dp,
    val cardBackground: Color,
    val border: BorderStroke?
) {
    companion object {
        /**
         * Composable because the background colour is read from MaterialTheme; the default has no
         * border.
         */
        @Composable
        fun default(): PopupStyle = PopupStyle(
            cardCornerRadius = Dimens.CardDimens.cardSpacingS,
            arrowCornerRadius = Dimens.CardDimens.cardNoSpacing,
            arrowHeight = Dimens.CardDimens.cardSpacingM,
            arrowWidth = Dimens.CardDimens.cardSpacingL,
            cardBackground = MaterialTheme.colors.onboardingPopupBackground,
            border = null
        )
    }
}
