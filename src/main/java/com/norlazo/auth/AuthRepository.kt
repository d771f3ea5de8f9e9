package com.norlazo.auth

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.flow.S_2
import kotlinx.coroutines.flow.g_2

/**
 * A repository that provides the status of the login.
 */
interface AuthRepository {

    /**
     * Maps the current login value, which is null when the user is not logged in, with [onAuthorized].
     */
    fun transformAuthorized(onAuthorized: suspend (String?) -> Result<String>): g_2<Result<String>>

    /**
     * Maps the login value with [onAuthorized].
     * Emits an authentication error if the user is not logged in or [onAuthorized] returns null.
     */
    fun whenAuthorized(onAuthorized: suspend (String) -> Result<String>?): g_2<Result<String>> =
        transformAuthorized { token ->
            token?.let { onAuthorized(it) } ?: Result.Error(ApiError.AuthenticationFailed)
        }

    /**
     * Checks the login state of the current user.
     */
    suspend fun checkLoginState(): Result<Nothing?>

    /**
     * Flow that contains information about the login state.
     */
    fun loginStateFlow(): S_2<String?>
    /**
     * Same nullable type as loginStateFlow(). whenAuthorized treats a null login value as not
     * logged in and emits AuthenticationFailed.
     */
    val state: S_2<String?>
}
