// One coach-mark step: what it highlights, how its popup looks and is placed, and the popup's content.
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import app.onboarding2.OnboardingEvent
import com.norlazo.flowfeedback.util.Equatable
import highlight.HorizontalConstraints
import highlight.OnboardingHighlight

typealias OnEvent = (OnboardingEvent) -> Unit

interface OnboardingScreen : Equatable {
    val skippable: Boolean

    @Composable
    fun calculateHighlight(anchorBounds: Rect): OnboardingHighlight

    val popupStyle: PopupStyle
        @Composable get

    val horizontalConstraints: HorizontalConstraints
        @Composable get

    @Composable
    fun OnboardingPopupContent(modifier: Modifier, onEvent: OnEvent)
}
