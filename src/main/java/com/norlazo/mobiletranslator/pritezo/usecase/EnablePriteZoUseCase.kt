package com.norlazo.mobiletranslator.pritezo.usecase

import com.norlazo.mobiletranslator.pritezo.OverlayManager
import model.TranslateAnywhereSettings
import provider.SettingsProvider
import overlay.OverlayPositioning

class EnablePriteZoUseCase(
    private val priteZoSettingsProvider: SettingsProvider,
    private val iconOverlayManager: OverlayManager,
) {

    fun enable(
        done: (Boolean) -> Unit,
    ) = priteZoSettingsProvider.updateSettings({
        // done receives true only when the status it is given is SHOW_FEATURE_ACTIVATION_SUCCESS.
        done(it.status == TranslateAnywhereSettings.Status.SHOW_FEATURE_ACTIVATION_SUCCESS)
    }, ::enablePriteZo).onEachAction {
        iconOverlayManager.startIfEnabled()
    }

    companion object {
        internal fun enablePriteZo(currentSettings: TranslateAnywhereSettings): TranslateAnywhereSettings =
            currentSettings.copy(
                enabled = TranslateAnywhereSettings.Enabled.ENABLED_YES,
                status = if (OverlayPositioning.isPendingState(currentSettings.status)) {
                    TranslateAnywhereSettings.Status.SHOW_FEATURE_ACTIVATION_SUCCESS
                } else {
                    currentSettings.status
                },
            )
    }
}
