/*
 * Dagger factory for OnboardingHost. Its get resolves the FeedbackSystem provider first and then
 * hands that system to OnboardingModule. Each host therefore wraps whatever system the provider
 * returns at the moment of the call.
 */
package app.onboarding

import com.norlazo.flowfeedback.FeedbackSystem
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import onboarding.OnboardingHost

class OnboardingHostFactory(
    private val onboardingHostComponentSystem: Provider<FeedbackSystem<*, *>>,
) : Factory<OnboardingHost> {
    override fun get(): OnboardingHost {
        return provideOnboardingHost(onboardingHostComponentSystem.get())
    }

    companion object {
        @JvmStatic
        fun create(onboardingHostComponentSystem: Provider<FeedbackSystem<*, *>>): OnboardingHostFactory =
            OnboardingHostFactory(onboardingHostComponentSystem)

        /**
         * A null host from the module raises a NullPointerException carrying this message instead
         * of being returned.
         */
        fun provideOnboardingHost(onboardingHostComponentSystem: FeedbackSystem<*, *>): OnboardingHost =
            Preconditions.checkNotNull(
                OnboardingModule.provideOnboardingHost(onboardingHostComponentSystem),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
