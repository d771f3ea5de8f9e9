/*
 * Wires OnboardingStore to a concrete settings provider. Each store hook passes this instance to
 * the shared helpers, so they can reach settingsProvider for writes and subscriptions.
 */
package pritezo

import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import pritezo.OnboardingStore.OnboardingEvent
import pritezo.OnboardingStore.OnboardingStoreHelpers

class OnboardingStoreImpl(override val settingsProvider: PriteZoSettingsProvider) : OnboardingStore {
    override fun initialState(): OnboardingStore.State = OnboardingStoreHelpers.createInitialState(this)

    override fun OnboardingStore.State.reduce(event: OnboardingEvent) = OnboardingStoreHelpers.reduce(this@OnboardingStoreImpl, this, event)

    override fun OnboardingStore.State.subscriptions() = OnboardingStoreHelpers.observeState(this@OnboardingStoreImpl, this)
}
