/*
 * Models onboarding as an immutable state machine in which reduce maps an event to the next state.
 * Idle becomes Active only on a non-empty StartOnboarding; Active gathers anchor rectangles for
 * its steps and returns to Idle on Dismiss. Neither state emits effects.
 */
package app.onboarding2

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import androidx.compose.ui.geometry.Rect

sealed interface OnboardingState : FlowFeedbackState<OnboardingEvent> {

    data object Idle : OnboardingState {
        override val activeStep: OnboardingScreen? = null

        override fun reduce(event: OnboardingEvent): OnboardingState {
            return when (event) {
                is OnboardingEvent.StartOnboarding -> {
                    // An empty list is rejected here because Active indexes step 0 on construction
                    // and would throw.
                    if (event.onboardingSteps.isEmpty()) {
                        reportInvalidEvent(event)
                    } else {
                        Active(0, mapOf(), event.onboardingSteps)
                    }
                }

                is OnboardingEvent.SetAnchorBounds -> reportInvalidEvent(event)
                is OnboardingEvent.Dismiss -> this
            }
        }
    }

    data class Active(
        val activeStepIndex: Int,
        val onboardingAnchorBounds: Map<OnboardingScreen, Rect>,
        val onboardingSteps: List<OnboardingScreen>,
    ) : OnboardingState {
        /**
         * Evaluated once at construction, so an activeStepIndex outside onboardingSteps throws
         * immediately.
         */
        override val activeStep: OnboardingScreen = onboardingSteps[activeStepIndex]

        /**
         * Null until a SetAnchorBounds event has arrived for the active step.
         */
        val activeAnchorBounds: Rect?
            get() = onboardingAnchorBounds[activeStep]

        override fun reduce(event: OnboardingEvent): OnboardingState {
            return when (event) {
                is OnboardingEvent.SetAnchorBounds -> {
                    // Bounds for steps outside this run are dropped; a repeated step replaces its
                    // earlier rectangle.
                    return if (event.onboardingStep in onboardingSteps) {
                        copy(
                            onboardingAnchorBounds = onboardingAnchorBounds +
                                    (event.onboardingStep to event.onboardingAnchorBounds)
                        )
                    } else {
                        this
                    }
                }

                is OnboardingEvent.Dismiss -> Idle
                is OnboardingEvent.StartOnboarding -> this
            }
        }
    }

    /**
     * Null only in Idle.
     */
    val activeStep: OnboardingScreen?

    override fun effects(): Set<Equatable?> = emptySet()
}
