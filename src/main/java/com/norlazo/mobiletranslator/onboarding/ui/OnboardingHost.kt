package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import androidx.compose.ui.geometry.Rect
import app.onboarding.OnboardingHostComponent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState

@Composable
fun ActiveOnboardingUi(
    onboardingStep: OnboardingScreen,
    onboardingAnchorBounds: Rect?,
    onEvent: (OnboardingEvent) -> Unit,
) {
    // Null when no anchor bounds are known, which suppresses the popup below.
    val onboardingHighlight = onboardingAnchorBounds?.let { onboardingStep.calculateHighlight(it) }
    val onboardingPopupStyle = onboardingStep.popupStyle

    // When the scrim is shown, tapping it dismisses the step instead of the popup itself
    if (onboardingStep.skippable) {
        BackgroundScrim(
            onboardingHighlight = onboardingHighlight,
            modifier = Modifier
                .clickable(onClick = {
                    onEvent(OnboardingEvent.Dismiss)
                })
        )
    }

    // The popup appears only when anchor bounds exist, so a skippable step without them shows the
    // scrim alone. Its dismiss callback is dropped for skippable steps, so at most one of scrim tap
    // or popup dismissal sends Dismiss.
    onboardingHighlight?.let { illustration ->
        OnboardingPopup(
            highlightBounds = illustration.anchorBounds,
            horizontalConstraints = onboardingStep.horizontalConstraints,
            popupStyle = onboardingPopupStyle,
            onDismiss = onEvent.constant(OnboardingEvent.Dismiss).takeIf { !onboardingStep.skippable },
            popupContent = {
                onboardingStep.OnboardingPopupContent(
                    modifier = Modifier,
                    onEvent = onEvent,
                )
            },
        )
    }
}

@Composable
fun TextActionsHost.OnboardingHost(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        connectUi(
            // Resolves the onboarding host's feedback system from the app scope
            {
                @Suppress("UNCHECKED_CAST")
                ComponentHolder.get(
                    AppScope,
                    FeedbackSystem::class.java,
                    OnboardingHostComponent::onboardingHostComponentSystem
                ) as FeedbackSystem<OnboardingState, OnboardingEvent>
            },
            OnboardingState::class,
        ) { state, onEvent ->
            if (state is OnboardingState.Active) {
                // Any state other than Active draws nothing, leaving the Box empty.
                ActiveOnboardingUi(state.activeStep, state.activeAnchorBounds, onEvent)
            }
        }
    }
}

/**
 * Starts in Idle, for which OnboardingHost draws no onboarding UI.
 */
fun defaultOnboardingHostState() = PreviewComponentContext(
    OnboardingState.Idle
)
