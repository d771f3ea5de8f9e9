// A system that reads and writes the home screen settings.
package com.norlazo.mobiletranslator.homescreen.provider

interface HomeScreenSettingsSystem {
    val settingsProvider: HomeScreenSettingsProvider
}
