/*
 * Holds a FeedbackSystem and returns it unchanged through system.
 */
package onboarding

import com.norlazo.flowfeedback.FeedbackSystem

class OnboardingHost(
    private val onboardingHostComponentSystem: FeedbackSystem<*, *>
) {
    val system: FeedbackSystem<*, *> get() = onboardingHostComponentSystem
}
