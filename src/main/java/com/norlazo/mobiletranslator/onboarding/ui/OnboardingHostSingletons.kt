/*
 * Holds the single content lambda the onboarding host renders for a given state, forwarding the
 * active step, its anchor bounds and the event callback to ActiveOnboardingUi.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.runtime.Composable
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState

internal object OnboardingHostSingletons {
    // Shows the active onboarding step; nothing is shown while onboarding is idle.
    val onboardingHostContent: @Composable (OnboardingState, (OnboardingEvent) -> Unit) -> Unit =
        { state, onEvent ->
            when (state) {
                is OnboardingState.Idle -> Unit
                is OnboardingState.Active ->
                    ActiveOnboardingUi(
                        state.activeStep,
                        state.activeAnchorBounds,
                        onEvent
                    )
            }
        }
}
