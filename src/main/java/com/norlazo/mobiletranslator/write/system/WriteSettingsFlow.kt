package com.norlazo.mobiletranslator.write.system

import writesettings.WriteSettingsProvider

/**
 * Each observed settings value becomes an OutputLanguageChanged event.
 */
fun WriteSettingsProvider.writeSettingsFlow() = observe(WriteSettingsStateMapper)
