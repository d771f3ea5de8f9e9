/*
 * Drives an OpenID Connect session through AppAuth. launchLogin opens the provider's page in a
 * custom tab and turns the completed or cancel broadcast into one caller-supplied event.
 * handleAuthorizationResponse exchanges the returned code for tokens, refreshAuthState forces a
 * token refresh, and restartAuthFlow ends the session at the provider. Both token paths serialize
 * the AuthState into the login settings store before sending success, while the end-session path
 * and clearLoginState wipe that store. Login and logout share the same two broadcast actions,
 * which tie the private pending intents to the intent filters.
 */
package com.norlazo.auth.service

import analytics.mapper.UiEvent
import android.app.PendingIntent
import android.content.Context
import android.content.IntentFilter
import androidx.compose.ui.graphics.toArgb
import app.auth.AuthErrors.isReauthenticationError
import app.auth.AuthRequests.buildAuthorizationConfig
import app.auth.AuthRequests.buildLoginRequest
import app.auth.RedirectUri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.provider.clearLoginData
import com.norlazo.auth.provider.getAuthState
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.mobiletranslator.core.util.recoverWith
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.core.util.PendingIntentFactory
import com.norlazo.mobiletranslator.core.util.broadcastFlow
import com.norlazo.mobiletranslator.core.util.createIntent
import com.norlazo.mobiletranslator.core.util.launchAndCloseChannel
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.model.proto.LoginData
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenResponse
import res.StringKeys
import theme.statusColor

/**
 * Class that represents a sign in flow.
 */
class LoginFlow(
    private val ioDispatcher: CoroutineDispatcher,
    private val loginEnvironmentProvider: CustomEnvironmentProvider,
    private val authService: AuthorizationService,
    private val loginSettingsProvider: LoginSettingsDataStore,
    private val redirectUri: RedirectUri,
    private val tracker: Lazy<PageTracker>,
    private val context: Context,
) {

    /**
     * Opens the login page and emits the event for its result.
     *
     * @param wrongCredentials Passed on to the login request.
     */
    fun launchLogin(
        wrongCredentials: Boolean,
        successEvent: (AuthorizationResponse) -> Any?,
        cancelEvent: Any?,
        errorEvent: (AuthorizationException) -> Any?,
    ) = tracker.get().page.let { previousPage ->
        broadcastFlow<Any?>(
                context,
                ioDispatcher,
                {
                    // The current page was read into previousPage before this view is logged, so
                    // both result handlers can hand tracking back to the page the user came from.
                    tracker.get().logEvent(UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_LOGIN))

                    // AppAuth opens the request in a custom tab styled by buildAuthParams and
                    // later fires the completed or cancel pending intent, whose broadcasts match
                    // completedFilter or cancelledFilter below.
                    authService.performAuthorizationRequest(
                        loginEnvironmentProvider.getCustomEnvironment().buildLoginRequest(
                            wrongCredentials,
                            context.getString(StringKeys.authRequestString),
                            redirectUri
                        ),
                        this@LoginFlow.completedPendingIntent(context),
                        this@LoginFlow.cancelPendingIntent(context),
                        this@LoginFlow.buildAuthParams(),
                    )
                },
                completedFilter to { intent ->
                    tracker.get().page = previousPage
                    // A completed broadcast is read first as a response and then as an error; when
                    // it holds neither, nothing is sent for this result.
                    val authorizationResponse = AuthorizationResponse.fromIntent(intent)
                    if (authorizationResponse != null) {
                        send(successEvent(authorizationResponse))
                    } else {
                        val authError = AuthorizationException.fromIntent(intent)
                        if (authError != null) {
                            reportError(authError)
                            send(errorEvent(authError))
                        }
                    }
                },
                cancelledFilter to { intent ->
                    tracker.get().page = previousPage
                    send(cancelEvent)
                }
            ).recover(recoverWith(cancelEvent))
    }

    /**
     * Refreshes the tokens of the auth state and stores the result.
     *
     * @param authState The [AuthState] to refresh.
     */
    @Suppress("NestedBlockDepth")
    fun refreshAuthState(
        authState: AuthState,
        successEvent: (AuthState) -> Any?,
        onOidcChanged: Any?,
        errorEvent: (AuthorizationException) -> Any?,
    ) = callbackFlow<Any?> {
            // Read before the refresh because performActionWithFreshTokens replaces
            // lastTokenResponse, and this older response is the only source of the ID token if the
            // refreshed one lacks it.
            val lastAuthResponse = authState.lastTokenResponse
            // Forces the refresh even when the access token has not expired.
            authState.needsTokenRefresh = true
            authState.performActionWithFreshTokens(authService) { accessToken, idToken, authException ->
                this@callbackFlow.launchAndCloseChannel(ioDispatcher) {
                    // On failure the auth state is neither rebuilt nor stored.
                    if (authException != null) {
                        reportError(authException)
                        send(errorEvent(authException))
                        return@launchAndCloseChannel
                    }

                    // Without an ID token, rebuild the token response from the current one
                    // (or the previous one) and store it in the auth state.
                    if (idToken.isNullOrEmpty() && lastAuthResponse != null) {
                        val updatedResponseTokens = authState.lastTokenResponse
                        val updatedResponseBuilder = TokenResponse.Builder(
                            updatedResponseTokens?.request ?: lastAuthResponse.request
                        )
                        // fromResponseJson copies every field of the refreshed response, then
                        // setIdToken restores the ID token from before the refresh. For example, a
                        // refresh that returns a new access token and no ID token ends with the
                        // new access token and the old ID token.
                        val updatedResponse = updatedResponseBuilder
                            .fromResponseJson(updatedResponseTokens?.jsonSerialize() ?: lastAuthResponse.jsonSerialize())
                            .setIdToken(lastAuthResponse.idToken)
                            .build()
                        authState.update(updatedResponse, null)
                    }

                    // Stored before successEvent is sent, so a collector that reads the store
                    // after the event sees the refreshed state.
                    loginSettingsProvider.updateData {
                        it.copy(loginData = LoginData(authState = authState.jsonSerializeString()))
                    }

                    send(successEvent(authState))
                }
            }
            // Suspends until the channel is closed; callbackFlow throws if its block returns
            // without this.
            awaitClose()
        }.recover(recoverWith(onOidcChanged))

    /**
     * Ends the session at the provider and clears the stored login data.
     */
    fun restartAuthFlow(doneEvent: Any?) = broadcastFlow<Any?>(
            context,
            ioDispatcher,
            {
                // Null when nothing is stored, in which case the ID token hint is null too.
                val authState = loginSettingsProvider.getAuthState()

                val authorizationRequest =
                    EndSessionRequest.Builder(
                        loginEnvironmentProvider.getCustomEnvironment().buildAuthorizationConfig(
                            context.getString(StringKeys.authRequestString)
                        ),
                    ).setIdTokenHint(authState?.idToken).setPostLogoutRedirectUri(redirectUri.toUri).build()

                // Uses the same completed and cancel actions as login, so the handlers below
                // receive the end-session result.
                authService.performEndSessionRequest(
                    authorizationRequest,
                    this@LoginFlow.completedPendingIntent(context),
                    this@LoginFlow.cancelPendingIntent(context),
                )
            },
            completedFilter to { intent ->
                loginSettingsProvider.clearLoginData()
                // Login data is cleared above whether or not the provider reported an error. The
                // error is only reported, and doneEvent is sent either way.
                val exception = AuthorizationException.fromIntent(intent)
                if (exception != null) reportError(exception)
                send(doneEvent)
            },
            cancelledFilter to { intent ->
                loginSettingsProvider.clearLoginData()
                send(doneEvent)
            },
        ).recover(recoverWith(doneEvent))

    /**
     * Removes login data for current user
     */
    suspend fun clearLoginState() {
        // Clears only the stored login data; unlike restartAuthFlow, no end-session request goes
        // to the provider.
        loginSettingsProvider.clearLoginData()
    }

    /**
     * Handles an authorization response. This is useful when a new [AuthorizationResponse]
     * is returned from the login screen.
     *
     * @param authorizationResponse The response from login.
     */
    fun handleAuthorizationResponse(
        authorizationResponse: AuthorizationResponse,
        successEvent: (AuthState) -> Any?,
        onOidcRefreshFailed: Any?,
        errorEvent: (AuthorizationException) -> Any?,
    ) = callbackFlow<Any?> {
            // Exchanges the authorization code carried by the login response for tokens.
            authService.performTokenRequest(authorizationResponse.createTokenExchangeRequest()) { tokenResponse, authException ->
                this@callbackFlow.launchAndCloseChannel(ioDispatcher) {
                    if (authException != null) {
                        reportError(authException)
                        send(errorEvent(authException))
                        return@launchAndCloseChannel
                    }

                    // The new state is built from the login response and the token response with
                    // no error. As in refreshAuthState, it is stored before successEvent is sent.
                    val state = AuthState(authorizationResponse, tokenResponse, null)
                    loginSettingsProvider.updateData { current ->
                        current.copy(loginData = LoginData(authState = state.jsonSerializeString()))
                    }
                    send(successEvent(state))
                }
            }
            awaitClose()
        }.recover(recoverWith(onOidcRefreshFailed))

    /**
     * Called on the failure paths of the flows above. It only decides whether to report and never
     * affects the event the caller receives.
     */
    private fun reportError(authException: AuthorizationException) {
        // Only exceptions that differ from a_2.c, have a nonzero type and need no reauthentication get
        // reported. The rest are dropped silently, though callers still receive their error event.
        val lastException = authException.takeIf {
            it != AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED &&
                it.type != 0 &&
                !authException.isReauthenticationError()
        }
        if (lastException != null) {
            reportException(lastException)
        }
    }

    /**
     * Mutable so that AppAuth can fill in the result data and extras when it sends this broadcast.
     * A new intent is built on each call.
     */
    private fun cancelPendingIntent(context: Context): PendingIntent = PendingIntentFactory.getBroadcast(
        context,
        context.createIntent(CANCEL_ACTION),
        mutable = true,
    )

    /**
     * Each call builds a new broadcast intent for COMPLETED_ACTION; login and logout both hand one
     * to AppAuth.
     */
    private fun completedPendingIntent(context: Context): PendingIntent = PendingIntentFactory.getBroadcast(
        context,
        context.createIntent(COMPLETED_ACTION),
        mutable = true,
    )

    /**
     * The night bits of uiMode select the toolbar color. For example, a configuration whose night
     * bits equal UI_MODE_NIGHT_NO gives isLightMode true, so statusColor(true) becomes the
     * toolbar's ARGB color. The page title is hidden.
     */
    private fun buildAuthParams(): CustomTabsIntent {
        val isDarkMode = (
            context.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK
            ) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        val isLightMode = !isDarkMode
        val authColors = statusColor(isLightMode)
        val colorScheme = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(authColors.toArgb())
            .build()
        return authService.createCustomTabsIntentBuilder()
            .setDefaultColorSchemeParams(colorScheme)
            .setShareState(2)
            .setShowTitle(false)
            .build()
    }

    /**
     * These action strings link the pending intents to the filters; changing one side alone stops
     * the matching broadcast from reaching its handler.
     */
    companion object {
        private const val COMPLETED_ACTION = "com.norlazo.mobiletranslator.action.OIDC_COMPLETED"
        private const val CANCEL_ACTION = "com.norlazo.mobiletranslator.action.OIDC_CANCELLED"
    }

    /**
     * Besides the action, this filter requires the intent's data to use this scheme, so a
     * completed broadcast without such data is not matched.
     */
    private val completedFilter = IntentFilter(COMPLETED_ACTION).apply {
        addDataScheme("exampleapp")
    }

    /**
     * Matches by action alone, with no data requirement.
     */
    private val cancelledFilter = IntentFilter(CANCEL_ACTION)
}
