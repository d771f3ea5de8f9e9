package pritezo

import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import pritezo.OnboardingStore.OnboardingEvent
import pritezo.OnboardingStore.OnboardingStoreHelpers

/**
 * Delegates to OnboardingStoreHelpers and passes itself so the helpers can reach settingsProvider.
 */
class OnboardingStoreImpl(override val settingsProvider: PriteZoSettingsProvider) : OnboardingStore {
    override fun createInitialState(): OnboardingStore.State = OnboardingStoreHelpers.createInitialState(this)

    override fun reduce(state: OnboardingStore.State, event: OnboardingEvent) = OnboardingStoreHelpers.reduce(this, state, event)

    override fun observeState(state: OnboardingStore.State) = OnboardingStoreHelpers.observeState(this, state)
}
