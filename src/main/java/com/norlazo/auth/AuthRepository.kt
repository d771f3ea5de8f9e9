package com.norlazo.auth

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.auth.model.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A repository that provides the status of the login.
 */
interface AuthRepository {

    /**
     * Maps the current login value, which is null when the user is not logged in, with [onAuthorized].
     */
    fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, ApiError>): Flow<Result<T, ApiError>>

    /**
     * Maps the login value with [onAuthorized].
     * Emits an authentication error if the user is not logged in or [onAuthorized] returns null.
     */
    fun <T> whenAuthorized(onAuthorized: suspend (String) -> Result<T, ApiError>?): Flow<Result<T, ApiError>> =
        transformAuthorized { token ->
            token?.let { onAuthorized(it) } ?: Result.Error(ApiError.AuthenticationFailed)
        }

    /**
     * Logs the current user out on this device only.
     */
    suspend fun logoutLocally()

    /**
     * Flow that contains information about the login state.
     */
    fun loginStateFlow(): StateFlow<Boolean>
    /**
     * The login state, Changing while a login, refresh or logout is under way.
     */
    val state: StateFlow<LoginState>
}
