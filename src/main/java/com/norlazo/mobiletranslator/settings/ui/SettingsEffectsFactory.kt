package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.settings.system.SettingsSystem

/**
 * The holder is ignored. The same AppScope lookup runs on every call.
 */
internal object SettingsEffectsFactory : (ParcelableHolder) -> SettingsSystem.Effects {
    fun createEffects(holder: ParcelableHolder): SettingsSystem.Effects {
        // SettingsEffectsReference tells ComponentHolder how to get the effects from
        // VoiceSpeedDependencies.
        return ComponentHolder[AppScope, SettingsSystem.Effects::class.java, SettingsEffectsReference]
    }

    override fun invoke(holder: ParcelableHolder): SettingsSystem.Effects {
        return createEffects(holder)
    }
}
