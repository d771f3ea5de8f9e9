// Stand-in for the sign-in service (the OpenID login is not rebuilt): not signed in unless a test signs in with a token.
package stubs.server

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * Hands [token] to authorized calls while signed in, and null otherwise; [logoutLocally] signs out.
 */
class SignInStandIn(token: String? = null) : AuthRepository {
    private val token = MutableStateFlow(token)
    private val loggedIn = MutableStateFlow(token != null)
    override val state = MutableStateFlow(if (token != null) LoginState.LoggedIn else LoginState.LoggedOut)

    fun signIn(token: String) = update(token)

    override fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, ApiError>): Flow<Result<T, ApiError>> =
        flow { emit(onAuthorized(token.value)) }

    override suspend fun logoutLocally() = update(null)

    override fun loginStateFlow(): StateFlow<Boolean> = loggedIn

    private fun update(token: String?) {
        this.token.value = token
        loggedIn.value = token != null
        state.value = if (token != null) LoginState.LoggedIn else LoginState.LoggedOut
    }
}
