// The onboarding host's dependency interface: the one feedback system the coach-mark popups share.
package app.onboarding

import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.DiModule

interface OnboardingHostComponent : DiModule {
    val onboardingHostComponentSystem: FeedbackSystem<*, *>
}
