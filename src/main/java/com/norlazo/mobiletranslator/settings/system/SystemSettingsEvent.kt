/*
 * Four events feed the settings reducer: speech rate, pro state and history toggle from observed
 * data, and navigation targets, including the reset to NONE.
 */
package com.norlazo.mobiletranslator.settings.system

import settings.model.SpeechRate

sealed class SystemSettingsEvent {

    data class SpeechRateChanged(val speechRate: SpeechRate) : SystemSettingsEvent()

    data class ProStateChanged(val isPro: Boolean) : SystemSettingsEvent()

    data class NavigateTo(val target: SettingsItem) : SystemSettingsEvent()

    data class UpdateTranslationHistoryEnabled(val isTranslationHistoryEnabled: Boolean) : SystemSettingsEvent()
}
