// Dependency interface of the app graph for the settings screens; it exposes nothing of its own yet.
package com.norlazo.mobiletranslator.settings.system

interface SettingsDependencies
