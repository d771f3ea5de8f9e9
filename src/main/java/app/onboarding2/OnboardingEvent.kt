/*
 * Events that drive onboarding: starting a run of steps, recording where a step's anchor sits on
 * screen, and dismissing.
 */
package app.onboarding2

import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import androidx.compose.ui.geometry.Rect

sealed interface OnboardingEvent {
    data class StartOnboarding(val onboardingSteps: List<OnboardingScreen>) : OnboardingEvent
    data class SetAnchorBounds(
        val onboardingStep: OnboardingScreen,
        val onboardingAnchorBounds: Rect
    ) : OnboardingEvent

    data object Dismiss : OnboardingEvent
}
