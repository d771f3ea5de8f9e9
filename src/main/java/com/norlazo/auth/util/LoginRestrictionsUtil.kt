package com.norlazo.auth.util

import app.auth.AuthRequests
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import h6.LoginRestrictionsBundle

object LoginRestrictionsUtil {
    /**
     * Stores the restricted login environment. Null restrictions, or an invalid URL among them,
     * remove the custom environment, so the default one is used again.
     */
    suspend fun applyRestrictions(loginSettingsProvider: LoginSettingsDataStore, restrictions: LoginRestrictionsBundle?) {
        val environment = with(AuthRequests) {
            LoginEnvironment.createEnvironment(restrictions?.authorizeUrl, restrictions?.tokenUrl, restrictions?.webBackendUrl)
        }
        loginSettingsProvider.updateData { it.copy(custom_Environment = environment) }
    }
}
