/*
 * Resolves the settings screen's SystemSettingsHandler from the AppScope component graph, with
 * SettingsEffectsReference choosing the handler from SettingsDependencies; invoke forwards to
 * createEffects so the object can serve as a plain function.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.settings.system.SystemSettingsHandler

internal object SettingsEffectsFactory : (ParcelableHolder) -> SystemSettingsHandler {
    fun createEffects(holder: ParcelableHolder): SystemSettingsHandler {
        // SettingsEffectsReference tells ComponentHolder how to get the effects from
        // SettingsDependencies.
        return ComponentHolder.get(AppScope, SystemSettingsHandler::class.java, SettingsEffectsReference)
    }

    override fun invoke(holder: ParcelableHolder): SystemSettingsHandler {
        return createEffects(holder)
    }
}
