package app.auth

import analytics.mapper.UiEvent
import net.openid.appauth.d_2

object AuthErrors {

    private val issuedAtError = d_2.l(
        d_2.b_2.j,
        IllegalStateException("Issued at time is more than 10 minutes before or after the current time")
    )

    private val chainValidationError = d_2.l(
        d_2.b_2.d,
        IllegalStateException("Chain validation failed")
    )

    private val tokenErrors = listOf(issuedAtError, chainValidationError)

    private val transientErrors = listOf(
        d_2.c_2.c,
        d_2.c_2.d
    )

    /**
     * Matches on code and cause message rather than identity, so a separately built error with the
     * same values still counts.
     */
    fun d_2.isTokenError(): Boolean =
        tokenErrors.any { it.code == this.code && it.cause?.message == this.cause?.message }

    fun d_2.isTransientError(): Boolean =
        transientErrors.contains(this)

    /**
     * Token errors are checked first, so they win even when their code falls in a range below.
     */
    fun d_2.toAuthResult(): UiEvent? = when {
        isTokenError() -> UiEvent.ErrorEvent.ClientServerTimeMismatch
        // Codes outside 1000..2999 that are not token errors map to null.
        code in 1000..1999 -> UiEvent.ErrorEvent.AuthorizationRequestError(code)
        code in 2000..2999 -> UiEvent.ErrorEvent.TokenRequestError(code)
        else -> null
    }
}
