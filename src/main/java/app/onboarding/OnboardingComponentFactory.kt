/*
 * Dagger factory for the onboarding FeedbackSystem. Each get call takes a CoroutineDispatcher from
 * its provider and passes it to OnboardingModule, which builds a new store starting in
 * OnboardingState.Idle.
 */
package app.onboarding

import com.norlazo.flowfeedback.FeedbackSystem
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class OnboardingComponentFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<FeedbackSystem<*, *>> {
    override fun get(): FeedbackSystem<*, *> {
        return provideOnboardingComponentSystem(ioDispatcher.get())
    }

    companion object {
        @JvmStatic
        fun create(ioDispatcher: Provider<CoroutineDispatcher>): OnboardingComponentFactory =
            OnboardingComponentFactory(ioDispatcher)

        /**
         * Returns the module's store typed with star projections. A null result raises a
         * NullPointerException with the given message.
         */
        fun provideOnboardingComponentSystem(ioDispatcher: CoroutineDispatcher): FeedbackSystem<*, *> =
            Preconditions.checkNotNull(
                OnboardingModule.provideOnboardingComponentSystem(ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
