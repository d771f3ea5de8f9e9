/*
 * Returns the saved custom login environment from the settings store, or the AuthRequests default
 * when none is stored.
 */
package com.norlazo.auth.provider

import app.auth.AuthRequests
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment

class CustomEnvironmentProvider(private val loginSettingsProvider: LoginSettingsDataStore) {
    suspend fun getCustomEnvironment(): LoginEnvironment {
        return loginSettingsProvider.readFirst().custom_Environment ?: AuthRequests.getDefaultEnvironment()
    }
}
