package com.norlazo.itaclient.service

import com.norlazo.itaclient.provider.ItaConnector
import com.norlazo.itaclient.provider.ItaSessionSource
import com.norlazo.itaclient.provider.sessionUrlProvider
import albeza.BaseDocument
import io.ktor.client.plugins.cookies.CookiesStorage
import logging.Logger
import app.annotation.LoginState2
import app.annotation.Result
import app.annotation.SessionError
import app.annotation.SessionInfo

/**
 * Sends session requests, refreshing the shield token first when the [SessionInfo] asks for it.
 */
class ApiRequestSender(
    private val accessTokenProvider: ItaSessionSource,
    private val shieldTokenProvider: ItaConnector,
    private val cookiesStorage: CookiesStorage,
    private val headers: Map<String, String>,
    private val logger: Logger,
    private val urlResolver: (loginState: LoginState2) -> String?,
) {
    /**
     * Refreshes the shield token through [shieldTokenProvider] if required, then sends the request.
     *
     * @returns [ItaResponse] with a [SessionError] if the token refresh failed, otherwise the result of the request.
     */
    suspend fun sendWithTokenRefresh(
        loginState: LoginState2,
        baseDocument: BaseDocument,
        sessionInfo: SessionInfo?,
    ): Result {
        // refresh the integrity token if required by the SessionInfo
        if (sessionInfo?.needsIntegrityTokenRefresh == true) {
            // A null sessionInfo skips the refresh, the same as a false flag.
            val tokenRefreshResult = shieldTokenProvider.connect()
            // A non-null result means the refresh failed; null means it succeeded.
            if (tokenRefreshResult != null) {
                logger.log(Logger.LogLevel.ERROR, null) { "Token refresh failed: $tokenRefreshResult" }
                // Returning here means no request is sent after a failed refresh.
                return Result.Error(SessionError.ShieldTokenError(tokenRefreshResult))
            }
        }

        // anonymous requests are sent without an access token
        val sessionTokenProvider = if (loginState == LoginState2.ANONYMOUS) null else accessTokenProvider
        // The URL is resolved on every call, so it follows the loginState passed in rather than a
        // fixed value.
        val targetUrl = resolveUrl(urlResolver, loginState)

        // This must stay after the refresh step so a required token refresh has finished before
        // the request goes out.
        return SignalRSessionService.connectWithRetry(
            sessionConfig = baseDocument,
            sessionInfo = sessionInfo,
            tokenProvider = sessionTokenProvider,
            cookiesStorage = cookiesStorage,
            url = targetUrl,
            authenticationHeaders = headers,
            logger = logger,
        )
    }

    // Falls back to the default session URL when the resolver gives none
    private fun resolveUrl(resolver: (LoginState2) -> String?, loginState: LoginState2): String =
        resolver(loginState) ?: sessionUrlProvider(loginState)
}
