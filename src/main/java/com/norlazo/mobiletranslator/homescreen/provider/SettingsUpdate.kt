// Builds the one-shot action that writes a change to the home screen settings.
package com.norlazo.mobiletranslator.homescreen.provider

import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings

object SettingsUpdate {
    fun update(
        store: HomeScreenSettingsSystem,
        update: (HomeScreenSettings) -> HomeScreenSettings,
    ): SettingsUpdater<HomeScreenSettings> = SettingsUpdater(HomeScreenSettings(), store.settingsProvider, update)
}
