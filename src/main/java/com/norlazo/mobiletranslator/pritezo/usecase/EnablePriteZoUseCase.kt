/*
 * Turns the feature on by passing enablePriteZo to collectWithFeedback, then asks the icon overlay
 * manager to start in the onEachAction block. The done callback reports whether activation success
 * should be shown. It relies on enablePriteZo having set that onboarding state.
 */
package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.pritezo.OverlayManager
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import overlay.isPendingState
import settings.TranslationResultState as TranslateAnywhereSettings

class EnablePriteZoUseCase(
    private val priteZoSettingsProvider: PriteZoSettingsProvider,
    private val iconOverlayManager: OverlayManager,
) {

    fun enable(
        done: (Boolean) -> Any?,
    ) = priteZoSettingsProvider.collectWithFeedback({
        // The cast assumes the feedback value is a settings object; done gets true only when its
        // onboarding state equals SHOW_FEATURE_ACTIVATION_SUCCESS.
        done((it as TranslateAnywhereSettings).onboardingState == TranslateAnywhereSettings.ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS)
    }, ::enablePriteZo).onEachAction {
        iconOverlayManager.startIfEnabled()
    }

    companion object {
        internal fun enablePriteZo(currentSettings: TranslateAnywhereSettings): TranslateAnywhereSettings =
            currentSettings.copy(
                enabled = TranslateAnywhereSettings.Enabled.ENABLED_YES,
                onboardingState = if (currentSettings.onboardingState.isPendingState()) {
                    TranslateAnywhereSettings.ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS
                } else {
                    currentSettings.onboardingState
                },
            )
    }
}
