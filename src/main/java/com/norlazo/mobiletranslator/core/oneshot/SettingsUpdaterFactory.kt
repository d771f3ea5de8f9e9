package com.norlazo.mobiletranslator.core.oneshot

/**
 * Creates a [SettingsUpdater] using the [OneShotHolder]'s
 * provider instance
 */
fun <T: Any> OneShotHolder.createSettingsUpdater(defaultInstance: T, update: (T) -> T): SettingsUpdater<T> {
    // The settings provider always comes from the holder, never from the caller.
    return SettingsUpdater(
        defaultInstance = defaultInstance,
        settingsProvider = provider,
        update = update
    )
}
