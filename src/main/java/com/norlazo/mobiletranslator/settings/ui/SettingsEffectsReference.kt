package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.settings.system.SettingsSystem

import injection.VoiceSpeedDependencies

/**
 * Function object so ComponentHolder can take it as the accessor for the settings effects.
 */
internal object SettingsEffectsReference : (VoiceSpeedDependencies) -> SettingsSystem.Effects {
    fun readSettingsEffects(dependencies: VoiceSpeedDependencies): SettingsSystem.Effects {
        return dependencies.settingsEffects()
    }

    override fun invoke(dependencies: VoiceSpeedDependencies): SettingsSystem.Effects {
        return readSettingsEffects(dependencies)
    }
}
