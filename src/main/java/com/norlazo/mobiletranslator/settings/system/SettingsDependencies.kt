// Dependency interface of the app graph for the settings screens: the effects their systems run.
package com.norlazo.mobiletranslator.settings.system

interface SettingsDependencies {
    fun settingsEffects(): SystemSettingsHandler

    fun voiceSpeedEffects(): VoiceSpeedFeature.VoiceSpeedEffectHandler

    fun featureConsentEffects(): SystemSettingsReducer.ConsentsEffectHandler

    fun openSourceLicensesEffects(): LicensesEffectHandler
}
