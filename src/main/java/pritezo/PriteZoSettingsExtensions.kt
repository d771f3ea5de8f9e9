/*
 * Maps each settings emission to an onboarding state change event.
 */
package pritezo

import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import pritezo.OnboardingStore.OnboardingEvent

internal fun PriteZoSettingsProvider.observeOnboardingState() = mapData { settings ->
    OnboardingEvent.OnboardingStateChanged(settings.onboardingState)
}
