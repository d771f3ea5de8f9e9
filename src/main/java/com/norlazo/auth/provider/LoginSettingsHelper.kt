/*
 * Reads the stored AppAuth AuthState, clears login data, or replaces the custom login environment
 * on a LoginSettingsDataStore.
 */
package com.norlazo.auth.provider

import app.auth.AuthRequests
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import net.openid.appauth.AuthState

suspend fun LoginSettingsDataStore.getAuthState(): AuthState? {
    // Yields null if login data or its serialized state is missing; otherwise parses the JSON with
    // AuthState.jsonDeserialize.
    return readFirst().loginData?.authState?.let { AuthState.jsonDeserialize(it) }
}

suspend fun LoginSettingsDataStore.clearLoginData() {
    // Resets the first two fields to null; the custom environment is kept.
    updateData { it.copy(null, null) }
}

suspend fun LoginSettingsDataStore.updateLoginEnvironment(
    authorizeUrl: String,
    tokenUrl: String,
    webBackendUrl: String,
) {
    updateData {
        it.copy(
            custom_Environment = with(AuthRequests) { LoginEnvironment.createEnvironment(authorizeUrl, tokenUrl, webBackendUrl) }
        )
    }
}
