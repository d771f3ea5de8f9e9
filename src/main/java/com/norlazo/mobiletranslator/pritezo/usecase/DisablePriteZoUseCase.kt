/*
 * Turns the feature off by passing disablePriteZo to the settings provider's collectWithFeedback,
 * with the caller's done value wrapped in a lambda, then stops the icon overlay manager in the
 * block given to onEachAction.
 */
package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.pritezo.OverlayManager
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import settings.TranslationResultState as TranslateAnywhereSettings

class DisablePriteZoUseCase(
    private val priteZoSettingsProvider: PriteZoSettingsProvider,
    private val iconOverlayManager: OverlayManager,
) {

    fun disable(
        done: Any?,
    ) = priteZoSettingsProvider.collectWithFeedback({ done }, ::disablePriteZo).onEachAction {
        iconOverlayManager.stop()
    }

    companion object {
        /**
         * Only the enabled flag changes; onboarding state and all other fields are copied
         * unchanged.
         */
        fun disablePriteZo(currentSettings: TranslateAnywhereSettings): TranslateAnywhereSettings =
            currentSettings.copy(enabled = TranslateAnywhereSettings.Enabled.ENABLED_NO)
    }
}
