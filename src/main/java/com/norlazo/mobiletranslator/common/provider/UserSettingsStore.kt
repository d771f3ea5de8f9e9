// The app-scoped UserSettings store goes by this name in its users; it is UserSettingsProvider.
package com.norlazo.mobiletranslator.common.provider

typealias UserSettingsStore = UserSettingsProvider
