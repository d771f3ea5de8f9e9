/*
 * Adapts a feedback-system auth state machine to AuthRepository. The detailed AuthState is reduced
 * to three LoginState values, and a sticky logged-in flag is derived from those.
 * transformAuthorized turns state changes into bearer tokens that drive a caller-supplied request.
 * It sends AuthTokenExpired back into the system whenever it needs a refresh. Every public flow
 * reads the same loginComponentSystem.state, so they all react to the same transitions.
 */
package com.norlazo.auth.service

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.system.AuthSystem
import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import net.openid.appauth.AuthorizationException

class DefaultLoginService(
    private val loginComponentSystem: FeedbackSystem<AuthState, AuthEvent>,
    private val ioDispatcher: CoroutineDispatcher,
) : AuthRepository {
    override val state: StateFlow<LoginState> = loginComponentSystem.state.map(::toLoginState)

    // Keeps the last known logged-in flag while the login state is changing.
    private val loggedIn: StateFlow<Boolean> = runBlocking {
        // runBlocking makes construction wait until the suspending stateIn has its first value. A
        // Changing start seeds false.
        val initial = state.value.toLoggedInFlag() ?: false
        // Changing gives null, so the previous flag is kept: LoggedIn, Changing, LoggedOut yields
        // true, true, false. scan re-emits the seed first, and drop(1) removes it.
        state.scan(initial) { previous, current ->
            current.toLoggedInFlag() ?: previous
        }.drop(1).stateIn(CoroutineScope(ioDispatcher))
    }

    private fun LoginState.toLoggedInFlag() = when (this) {
        LoginState.LoggedIn -> true
        LoginState.LoggedOut -> false
        LoginState.Changing -> null
    }

    private fun toLoginState(authState: AuthSystem.AuthState): LoginState = when (authState) {
        is AuthState.LoggedIn -> LoginState.LoggedIn
        is AuthState.LoggedOut -> LoginState.LoggedOut
        is AuthState.RefreshError,
        is AuthState.DoLogout,
        is AuthState.DoBrowserLogin,
        is AuthState.InitialTokenRequest,
        is AuthState.ForceTokenRefresh,
        is AuthState.LoginError,
        is AuthState.PostLoginActions,
        -> LoginState.Changing
    }

    override suspend fun logoutLocally() {
        loginComponentSystem.scope.sendAndAwait(AuthEvent.TriggerLocalLogout)
    }

    override fun loginStateFlow(): StateFlow<Boolean> = loggedIn

    override fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, ApiError>): Flow<Result<T, ApiError>> {
        // This counter is captured by the returned flow and shared across its collections. It
        // counts consecutive refreshes caused by AuthenticationFailed and resets on success.
        var retryCount = 0
        // Maps states to tokens. Transitional states emit nothing, so the request already running
        // downstream continues. LoggedIn and PostLoginActions emit their bearer token, or request
        // a refresh if it is null. LoggedOut emits null, so onAuthorized runs with no token.
        return loginComponentSystem.state.transformLatest { authState ->
            when (authState) {
                is AuthState.DoBrowserLogin,
                is AuthState.ForceTokenRefresh,
                is AuthState.InitialTokenRequest,
                is AuthState.DoLogout,
                is AuthState.LoginError,
                -> {
                }
                is AuthState.LoggedIn, is AuthState.PostLoginActions -> {
                    (authState as AuthState.AuthStateHolder).bearerToken?.let { emit(it) }
                        ?: loginComponentSystem.scope.send(AuthEvent.AuthTokenExpired)
                }

                is AuthState.RefreshError -> {
                    // A non-recoverable refresh error ends the flow, and the catch below turns it
                    // into a Result.Error.
                    if (authState.recoverable.not()) {
                        throw authState.error
                    }
                }

                is AuthState.LoggedOut -> emit(null)
            }
        }.distinctUntilChanged().transformLatest { token ->
            val result = onAuthorized(token)
            // For example, with a token, the first two AuthenticationFailed results send
            // AuthTokenExpired and emit nothing. The refreshed token then reruns onAuthorized, and
            // a third consecutive failure is emitted.
            when (result) {
                is Result.Error -> {
                    // An authentication failure with a token triggers a token refresh, at most twice in a row.
                    if (result.error == ApiError.AuthenticationFailed && token != null && retryCount < 2) {
                        retryCount++
                        loginComponentSystem.scope.send(AuthEvent.AuthTokenExpired)
                    } else {
                        emit(result)
                    }
                }
                is Result.Success -> {
                    retryCount = 0
                    emit(result)
                }
            }
        }
            .catch {
                // Only the network error maps to Connection. Every other exception, including a
                // rethrown RefreshError, becomes AuthenticationFailed, and the flow completes
                // after this emission.
                emit(Result.Error(if (it == AuthorizationException.GeneralErrors.NETWORK_ERROR) ApiError.Connection else ApiError.AuthenticationFailed))
            }
    }
}
