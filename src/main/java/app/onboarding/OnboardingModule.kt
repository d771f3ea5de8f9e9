/*
 * Builds the onboarding pieces: a FeedbackSystem backed by a state machine, and an OnboardingHost
 * that wraps such a system. The two Dagger factories in this package call these functions, and
 * each call yields a new object.
 */
package app.onboarding

import app.onboarding2.OnboardingState
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.flowfeedback.util.NullRequestHandler
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import onboarding.OnboardingHost
import kotlinx.coroutines.CoroutineDispatcher

object OnboardingModule {
    fun provideOnboardingComponentSystem(ioDispatcher: CoroutineDispatcher): FeedbackSystem<*, *> {
        // The store receives the given dispatcher. Its state machine starts at
        // OnboardingState.Idle with NullRequestHandler as the effects handler, and
        // undeliveredEventHandler() supplies the handler for undelivered events.
        return DefaultFeedbackStore(
            coroutineDispatcher = ioDispatcher,
            featureSystem = StateMachine(
                initialState = OnboardingState.Idle,
                effects = NullRequestHandler,
            ),
            undeliveredEventHandler = undeliveredEventHandler(),
        )
    }

    fun provideOnboardingHost(
        onboardingHostComponentSystem: FeedbackSystem<*, *>,
    ): OnboardingHost {
        return OnboardingHost(
            onboardingHostComponentSystem = onboardingHostComponentSystem,
        )
    }
}
