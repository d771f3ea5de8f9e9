// A system that reads the user settings; its one-shot settings updates go to the same store.
package com.norlazo.mobiletranslator.common.provider

interface UserSettingsStoreUser : OneShotStore {
    val userSettingsStore: UserSettingsStore

    override fun getProvider(): UserSettingsStore = userSettingsStore
}
