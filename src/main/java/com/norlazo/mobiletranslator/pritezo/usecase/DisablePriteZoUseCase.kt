package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.pritezo.OverlayManager
import model.TranslateAnywhereSettings
import provider.SettingsProvider

class DisablePriteZoUseCase(
    private val priteZoSettingsProvider: SettingsProvider,
    private val iconOverlayManager: OverlayManager,
) {

    fun disable(
        done: Any?,
    ) = priteZoSettingsProvider.updateSettings({ done }, ::disablePriteZo).onEachAction {
        iconOverlayManager.stop()
    }

    companion object {
        /**
         * Only the enabled flag changes; status and all other fields keep their values, so a later
         * enable still sees the previous status.
         */
        fun disablePriteZo(currentSettings: TranslateAnywhereSettings): TranslateAnywhereSettings =
            currentSettings.copy(enabled = TranslateAnywhereSettings.Enabled.ENABLED_NO)
    }
}
