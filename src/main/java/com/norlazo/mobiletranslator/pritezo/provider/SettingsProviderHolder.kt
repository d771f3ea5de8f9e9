// A system that reads and writes the translate-anywhere settings.
package com.norlazo.mobiletranslator.pritezo.provider

interface SettingsProviderHolder {
    val settingsProvider: PriteZoSettingsProvider
}
