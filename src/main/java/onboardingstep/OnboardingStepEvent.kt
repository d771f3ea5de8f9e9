package onboardingstep

import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen

/** What happened to one onboarding step that a feature waits on: it is on screen, or it went away. */
sealed interface OnboardingStepEvent<out T : OnboardingScreen> {
    val screen: T

    data class Shown<out T : OnboardingScreen>(override val screen: T) : OnboardingStepEvent<T>

    data class Hidden<out T : OnboardingScreen>(override val screen: T) : OnboardingStepEvent<T>
}
