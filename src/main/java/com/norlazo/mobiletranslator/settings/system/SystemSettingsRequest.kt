/*
 * Three singleton requests name the observations that the settings state asks for; each one is
 * equal to itself in every state.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.util.Equatable

sealed class SystemSettingsRequest : Equatable {
    data object ObserveUserSettings : SystemSettingsRequest()

    data object ObserveProUser : SystemSettingsRequest()

    data object ObserveTranslationConsent : SystemSettingsRequest()
}
