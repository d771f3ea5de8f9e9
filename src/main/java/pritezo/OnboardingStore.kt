/*
 * Keeps the onboarding result status in step with persisted settings. The store starts at DONE and
 * subscribes to settings, so each stored onboardingState arrives as OnboardingStateChanged and
 * replaces the state. Closing the success dialog does not change the state directly. It writes
 * DONE to settings, and the subscription then delivers that value back.
 */
package pritezo

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.pritezo.provider.SettingsProviderHolder
import settings.TranslationResultState.ResultStatus

interface OnboardingStore : FeatureSystem<OnboardingStore.State, OnboardingStore.OnboardingEvent>, SettingsProviderHolder {
    sealed interface OnboardingEvent {
        data object SuccessDialogClosed : OnboardingEvent
        data class OnboardingStateChanged(val onboardingState: ResultStatus) : OnboardingEvent
    }

    data class State(val onboardingState: ResultStatus) {
        val isFeatureActivationSuccess: Boolean
            get() = onboardingState == ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS
    }

    object OnboardingStoreHelpers {
        /**
         * The starting value is always DONE, whatever is stored. The subscription corrects it once
         * settings emit.
         */
        fun createInitialState(store: OnboardingStore): State = State(ResultStatus.DONE)

        fun reduce(store: OnboardingStore, state: State, event: OnboardingEvent) = when (event) {
            is OnboardingEvent.OnboardingStateChanged -> stateOf(state.copy(onboardingState = event.onboardingState))
            is OnboardingEvent.SuccessDialogClosed -> stateWithSideEffect(
                state,
                ofBlock {
                    // Runs as a side effect, while the returned state stays as it was. The
                    // in-memory value only turns to DONE when the settings stream emits the
                    // update.
                    store.settingsProvider.updateData {
                        it.copy(onboardingState = ResultStatus.DONE)
                    }
                },
            )
        }

        /**
         * Holds a single subscription that is independent of the current state.
         */
        fun observeState(store: OnboardingStore, state: State) = setOf(
            deferredSubscription(store.settingsProvider::observeOnboardingState),
        )
    }

}
