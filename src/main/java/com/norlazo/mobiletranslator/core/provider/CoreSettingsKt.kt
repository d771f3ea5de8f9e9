/*
 * Helpers for core settings: a lookup of the settings store in the app scope, and an update
 * builder for one-shot settings changes.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.core.oneshot.createSettingsUpdater
import cookie.CoreSettings

val coreSettingsProvider: CoreSettingsProvider
    get() = ComponentHolder.get(
        AppScope,
        CoreSettingsProvider::class.java,
        ProviderScope::getProviderFactory,
    )

fun OneShotProvider.updateCoreSettings(
    update: (CoreSettings) -> CoreSettings,
): SettingsUpdater<CoreSettings> =
    createSettingsUpdater(CoreSettings(), update)

/**
 * Returns a copy with session_count raised by one, so 3 becomes 4; other fields are kept.
 */
fun CoreSettings.incrementSessionCount(): CoreSettings = copy(session_count = session_count + 1)
