// A system that reads its settings from the provider it owns.
package com.norlazo.mobiletranslator.homescreen.provider

interface SettingsOwner<T> {
    fun settingsProvider(): T
}
