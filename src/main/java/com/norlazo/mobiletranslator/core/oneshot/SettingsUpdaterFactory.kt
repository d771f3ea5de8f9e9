/*
 * Wraps a holder's provider, a default instance and an update function in a SettingsUpdater.
 */
package com.norlazo.mobiletranslator.core.oneshot

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

/**
 * Creates a [SettingsUpdater] using the [OneShotHolder]'s
 * provider instance
 */
@Suppress("UNCHECKED_CAST")
fun <T: Any> OneShotHolder.createSettingsUpdater(defaultInstance: T, update: (T) -> T): SettingsUpdater<T> {
    // T is erased, so the provider's type argument goes unchecked here.
    return SettingsUpdater(
        defaultInstance = defaultInstance,
        settingsProvider = provider as DataStoreProvider<T>,
        update = update
    )
}
