/*
 * Lets a composable report its on-screen bounds for one onboarding step. The public modifier
 * fetches the onboarding feedback system from the app-scope component holder and casts it
 * unchecked to its state and event types. It passes that to connectUi with the state class and a
 * block that gets the current state and an event callback. That block applies the private
 * overload, which listens for layout changes only while onboarding is active and lists this step.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import app.onboarding.OnboardingHostComponent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState

context(TextActionsHost)
fun Modifier.onboardingAnchor(onboardingStep: OnboardingScreen): Modifier = composed {
    connectUi(
        {
            @Suppress("UNCHECKED_CAST")
            ComponentHolder.get(
                AppScope,
                FeedbackSystem::class.java,
                OnboardingHostComponent::onboardingHostComponentSystem,
            ) as FeedbackSystem<OnboardingState, OnboardingEvent>
        },
        OnboardingState::class,
    ) { state, onEvent ->
        this@composed.onboardingAnchor(onboardingStep, state, onEvent)
    }
}

@Composable
private fun Modifier.onboardingAnchor(
    onboardingStep: OnboardingScreen,
    state: OnboardingState,
    onEvent: (OnboardingEvent) -> Unit,
): Modifier {
    // Reports anchor bounds only for steps that belong to the active onboarding.
    return when (state) {
        is OnboardingState.Idle -> this
        is OnboardingState.Active -> {
            if (state.onboardingSteps.contains(onboardingStep)) {
                // This fires on each new placement, so bounds relative to the root layout are sent
                // again whenever the anchor moves.
                onGloballyPositioned { layoutCoordinates ->
                    onEvent(
                        OnboardingEvent.SetAnchorBounds(
                            onboardingStep,
                            layoutCoordinates.boundsInRoot()
                        )
                    )
                }
            } else this
        }
    }
}
