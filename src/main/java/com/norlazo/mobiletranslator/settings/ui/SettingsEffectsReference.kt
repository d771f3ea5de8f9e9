/*
 * Function object that takes the SystemSettingsHandler from SettingsDependencies by calling
 * settingsEffects(); invoke forwards to readSettingsEffects so ComponentHolder can use it as a
 * lookup function.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.settings.system.SettingsDependencies
import com.norlazo.mobiletranslator.settings.system.SystemSettingsHandler

internal object SettingsEffectsReference : (SettingsDependencies) -> SystemSettingsHandler {
    fun readSettingsEffects(dependencies: SettingsDependencies): SystemSettingsHandler {
        return dependencies.settingsEffects()
    }

    override fun invoke(dependencies: SettingsDependencies): SystemSettingsHandler {
        return readSettingsEffects(dependencies)
    }
}
