/*
 * Builds AppAuth authorization requests from a LoginEnvironment holding authorize, token and
 * environment URLs. Normal and error requests share the same id_token response type, redirect URI
 * and UI locale. They differ only in their service configuration, whose endpoints come from
 * appending fixed paths to the environment URLs. createEnvironment checks raw URL strings before
 * building an environment, and a fixed default environment is available.
 */
package app.auth

import android.net.Uri
import com.norlazo.mobiletranslator.core.util.isValidUrl
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

object AuthRequests {
    private val defaultEnvironment = LoginEnvironment(
        "https://translator.example",
        "https://backend.translator.example",
        "https://w.translator.example"
    )

    /**
     * Passes language both into the login URL and as the UI locale.
     */
    private fun buildAuthRequest(
        environment: LoginEnvironment,
        language: String,
        redirectUri: RedirectUri
    ) = AuthorizationRequest.Builder(
        environment.buildAuthorizationConfig(language),
        "YOUR_CLIENT_ID",
        "id_token",
        redirectUri.toUri,
    )
        .setUiLocales(language)
        .build()

    /**
     * With showError set, the request uses the error configuration, whose login URL carries an
     * error fragment; otherwise it is the normal request.
     */
    fun LoginEnvironment.buildLoginRequest(
        showError: Boolean,
        language: String,
        redirectUri: RedirectUri
    ): AuthorizationRequest {
        return if (showError) {
            buildLoginErrorRequest(this, language, redirectUri)
        } else {
            buildAuthRequest(this, language, redirectUri)
        }
    }

    private fun buildLoginErrorRequest(
        environment: LoginEnvironment,
        language: String,
        redirectUri: RedirectUri
    ) = AuthorizationRequest.Builder(
        buildErrorConfig(environment, language),
        "YOUR_CLIENT_ID",
        "id_token",
        redirectUri.toUri,
    )
        .setUiLocales(language)
        .build()

    /**
     * Creates [LoginEnvironment] object.
     *
     * @param authorizeUrl URL for authorization endpoint
     * @param tokenUrl URL for token endpoint
     *
     * @return [LoginEnvironment] or null if any of the arguments is null or not a valid URL
     */
    fun LoginEnvironment.Companion.createEnvironment(
        authorizeUrl: String?,
        tokenUrl: String?,
        environmentUrl: String?
    ): LoginEnvironment? {
        // Each of the three URLs must be non-null and pass isValidUrl, or no environment is built;
        // environmentUrl is checked too, though the KDoc omits it.
        if (authorizeUrl == null || !authorizeUrl.isValidUrl) return null
        if (tokenUrl == null || !tokenUrl.isValidUrl) return null
        if (environmentUrl == null || !environmentUrl.isValidUrl) return null

        return LoginEnvironment(
            authorizeUrl,
            tokenUrl,
            environmentUrl
        )
    }

    /**
     * Returns the same shared instance on each call.
     */
    fun getDefaultEnvironment() = defaultEnvironment

    fun LoginEnvironment.buildAuthorizationConfig(language: String): AuthorizationServiceConfiguration = AuthorizationServiceConfiguration(
        Uri.parse(authorize_url + "/auth/login?il=${language}"),
        Uri.parse(token_url + "/oidc/token"),
        null,
        Uri.parse(authorize_url + "/auth/logout")
    )

    /**
     * Same endpoints as buildAuthorizationConfig except that the login URL ends with
     * "#error_loginfailed".
     */
    private fun buildErrorConfig(environment: LoginEnvironment, language: String) = AuthorizationServiceConfiguration(
        Uri.parse(environment.authorize_url + "/auth/login?il=${language}#error_loginfailed"),
        Uri.parse(environment.token_url + "/oidc/token"),
        null,
        Uri.parse(environment.authorize_url + "/auth/logout")
    )
}
