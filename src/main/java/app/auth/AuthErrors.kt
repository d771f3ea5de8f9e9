/*
 * Maps AppAuth AuthorizationException values to UI error events and classifies them. Two template
 * exceptions describe clock-skew and chain-validation failures, and a list of token-request errors
 * calls for signing in again; toAuthResult uses the first set before its numeric code ranges.
 */
package app.auth

import analytics.mapper.UiEvent
import net.openid.appauth.AuthorizationException

object AuthErrors {

    private val issuedAtError = AuthorizationException.fromTemplate(
        AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR,
        IllegalStateException("Issued at time is more than 10 minutes before or after the current time")
    )

    private val chainValidationError = AuthorizationException.fromTemplate(
        AuthorizationException.GeneralErrors.NETWORK_ERROR,
        IllegalStateException("Chain validation failed")
    )

    private val tokenErrors = listOf(issuedAtError, chainValidationError)

    private val reauthenticationErrors = listOf(
        AuthorizationException.TokenRequestErrors.INVALID_GRANT,
        AuthorizationException.TokenRequestErrors.UNAUTHORIZED_CLIENT
    )

    /**
     * Matches on code plus cause message, so an exception raised elsewhere with the same code and
     * text counts as a token error.
     */
    fun AuthorizationException.isTokenError(): Boolean =
        tokenErrors.any { it.code == this.code && it.cause?.message == this.cause?.message }

    fun AuthorizationException.isReauthenticationError(): Boolean =
        reauthenticationErrors.contains(this)

    /**
     * Token errors are checked first. Otherwise code 1500 gives AuthorizationRequestError(1500),
     * 2400 gives TokenRequestError(2400), and codes outside 1000..2999 give null.
     */
    fun AuthorizationException.toAuthResult(): UiEvent? = when {
        isTokenError() -> UiEvent.ErrorEvent.ClientServerTimeMismatch
        code in 1000..1999 -> UiEvent.ErrorEvent.AuthorizationRequestError(code)
        code in 2000..2999 -> UiEvent.ErrorEvent.TokenRequestError(code)
        else -> null
    }
}
