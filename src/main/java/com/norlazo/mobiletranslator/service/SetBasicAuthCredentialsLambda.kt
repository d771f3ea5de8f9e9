/*
 * Replaces or clears the basic-auth credentials in login settings.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.model.proto.BasicAuthCredentials
import com.norlazo.mobiletranslator.model.proto.LoginSettings

private class SetBasicAuthCredentialsLambda(
    private val username: String?,
    private val password: String?
) {
    /**
     * Both parts must be non-null; if either is null the credentials become null.
     */
    suspend operator fun invoke(it: LoginSettings) = it.copy(
        basicAuthCredentials = if (username != null && password != null) {
            BasicAuthCredentials(username, password)
        } else null
    )
}
