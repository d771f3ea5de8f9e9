/*
 * Runs OpenID login as a state machine. initialState loads any stored auth state, and reduce maps
 * each state and event pair to a next state, sometimes adding a tracking or breadcrumb effect.
 * subscriptions attaches the work that runs while a state is current: browser login, code
 * exchange, token refresh, logout and post-login actions. That work emits AuthEvents, which are
 * fed back into reduce. Events that make no sense for the current state go to reportInvalidEvent.
 * Per-account login and logout hooks come from the shared accounts list.
 */
package com.norlazo.auth.system

import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.provider.getAuthState
import com.norlazo.auth.service.LoginFlow
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.coroutines.onErrorReturn
import com.norlazo.flowfeedback.coroutines.recoverOnWithValue
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.asSuspendRequest
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.emitting
import com.norlazo.flowfeedback.model.flowSideEffect
import com.norlazo.flowfeedback.model.requestSideEffect
import com.norlazo.flowfeedback.model.runCatchingAndEmitEvent
import com.norlazo.flowfeedback.model.twoValuesWithHandler
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.model.Breadcrumb
import com.norlazo.mobiletranslator.core.util.EventSource
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.breadcrumbFeedback
import com.norlazo.mobiletranslator.core.util.delayFor
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import app.auth.AuthErrors.isReauthenticationError
import app.auth.AuthErrors.toAuthResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import login.AuthResult
import auth.LoginAction
import auth.accessTokenIfValid
import dagger.Lazy
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent

/**
 * Implementers provide the four properties below; all state logic lives in the default methods of
 * this interface.
 */
interface AuthSystem : FeatureSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>, LifecycleAware, EventSource {

    companion object {
        /**
         * Recorded as breadcrumb feedback when AuthTokenExpired moves LoggedIn or PostLoginActions
         * into ForceTokenRefresh.
         */
        val bearerTokenExpiredError = Breadcrumb("auth", "Bearer Token expired.")
    }

    /**
     * Receives the authorization response exchange, token refresh, browser login launch, auth flow
     * restart and clearing of stored login state.
     */
    val authService: LoginFlow
    /**
     * Resolved through get() each time post-login or post-logout actions run, not when the system
     * is built.
     */
    val accounts: Lazy<List<LoginAction>>
    /**
     * Despite its name, this is a dispatcher; it is passed to every async call and to
     * recoverOnWithValue.
     */
    val scope: CoroutineDispatcher
    /**
     * Read only by initialState to restore a saved session.
     */
    val authProvider: LoginSettingsDataStore

    sealed interface AuthState {
        data object LoggedOut : AuthState
        /**
         * When onlyLogOutLocally is true, subscriptions run doLogoutLocally; when false, they run
         * the full doLogout flow.
         */
        data class DoLogout(val onlyLogOutLocally: Boolean = false) : AuthState
        sealed interface AuthStateHolder {
            /**
             * Computed on every read. It is null when accessTokenIfValid yields null; otherwise a
             * token "abc" becomes "Bearer abc".
             */
            val bearerToken: String?
                get() = authState.accessTokenIfValid()?.let { "Bearer $it" }
            val authState: net.openid.appauth.AuthState
        }

        /**
         * Holds the browser's response until handleAuthorizationResponse exchanges it and emits
         * LoginSuccess or LoginError.
         */
        data class InitialTokenRequest(val authorizationResponse: AuthorizationResponse) : AuthState
        /**
         * Tokens are held here, but the state becomes LoggedIn only after doPostLoginActions
         * reports PostLogin(Success).
         */
        data class PostLoginActions(override val authState: net.openid.appauth.AuthState) : AuthState, AuthStateHolder

        /**
         * Has no subscriptions, so it stays until TriggerLogin or TriggerLogout arrives.
         */
        data class LoginError(val error: AuthorizationException) : AuthState
        data class LoggedIn(override val authState: net.openid.appauth.AuthState) : AuthState, AuthStateHolder

        /**
         * Each ACCESS_DENIED error bumps counter, for example 0 to 1, and sets wrongCredentials.
         * lastLoginAuthState is set only when login starts from LoggedIn, so that TriggerLogout
         * can restore the session.
         */
        data class DoBrowserLogin(
            val wrongCredentials: Boolean = false, val counter: Int = 0,
            val lastLoginAuthState: net.openid.appauth.AuthState? = null
        ) : AuthState

        /**
         * stateToReturnOnSuccess picks where a successful refresh lands: LoggedIn when entered
         * from LoggedIn, PostLoginActions when entered from PostLoginActions.
         */
        data class ForceTokenRefresh(
            val authState: net.openid.appauth.AuthState,
            val stateToReturnOnSuccess: (net.openid.appauth.AuthState) -> AuthState
        ) : AuthState

        /**
         * If the error needs no reauthentication, createEffects emits LoginSuccess with the old authState
         * after 100 ms, returning to LoggedIn. An error that needs reauthentication emits nothing and waits for
         * TriggerLogin or TriggerLogout.
         */
        data class RefreshError(
            val authState: net.openid.appauth.AuthState, val error: AuthorizationException
        ) : AuthState {
            /**
             * Evaluated once when the state is created; subscriptions check this flag instead of
             * inspecting the error again.
             */
            val recoverable = error.isReauthenticationError()
        }
    }

    /**
     * TriggerLogin, TriggerLogout, TriggerLocalLogout and AuthTokenExpired come from outside; the
     * remaining events are emitted by the effects in subscriptions.
     */
    sealed interface AuthEvent {
        data object TriggerLogin : AuthEvent
        data object AuthTokenExpired : AuthEvent
        data object TriggerLogout : AuthEvent
        data object TriggerLocalLogout : AuthEvent
        data class LoginSuccess(val authState: net.openid.appauth.AuthState) : AuthEvent
        data class BrowserLoginSuccess(val authorizationResponse: AuthorizationResponse) : AuthEvent
        data class PostLogin(val result: AuthResult) : AuthEvent
        data class LoginError(val error: AuthorizationException) : AuthEvent
    }

    /**
     * Blocks the calling thread until the stored state is read. Any stored state becomes LoggedIn
     * without checking whether its token is still valid; null gives LoggedOut.
     */
    override fun initialState(): AuthState =
        runBlocking {
            authProvider.getAuthState()?.let { AuthState.LoggedIn(it) } ?: AuthState.LoggedOut
        }

    /**
     * Every branch lists all events, so the sealed when stays exhaustive. toStateAndEvent attaches
     * an effect; when the optional tracking value is null, no event is tracked.
     */
    override fun AuthState.reduce(event: AuthEvent): StateWithSideEffect<AuthState> =
        when (this) {
            // TriggerLogin is the only way out of LoggedOut; it starts a browser login with
            // default flags.
            AuthState.LoggedOut -> when (event) {
                is AuthEvent.TriggerLogin ->
                    AuthState.DoBrowserLogin().toStateAndEvent(trackEvent(UiEvent.SettingsEvent.Login))

                is AuthEvent.BrowserLoginSuccess, is AuthEvent.LoginSuccess, is AuthEvent.LoginError,
                is AuthEvent.AuthTokenExpired, is AuthEvent.TriggerLocalLogout, is AuthEvent.TriggerLogout,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.DoBrowserLogin -> when (event) {
                is AuthEvent.BrowserLoginSuccess ->
                    AuthState.InitialTokenRequest(event.authorizationResponse).toOnlyState()

                is AuthEvent.LoginError -> if (event.error == AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED) {
                    // Retries the browser login with wrongCredentials set. lastLoginAuthState is
                    // dropped here, so TriggerLogout after a retry leads to LoggedOut rather than
                    // back to an earlier session.
                    AuthState.DoBrowserLogin(
                        wrongCredentials = true, counter = counter + 1, lastLoginAuthState = null
                    ).toOnlyState()
                } else {
                    // Any other authorization error ends the attempt; the error is tracked only
                    // when toAuthResult maps it to an AuthResult.
                    AuthState.LoginError(event.error)
                        .toStateAndEvent(event.error.toAuthResult()?.let { trackEvent(it) })
                }

                is AuthEvent.TriggerLogout -> (
                    if (lastLoginAuthState != null) AuthState.LoggedIn(
                        lastLoginAuthState
                    ) else AuthState.LoggedOut
                    ).toOnlyState()

                is AuthEvent.TriggerLogin -> this.toOnlyState()
                is AuthEvent.LoginSuccess, is AuthEvent.TriggerLocalLogout, is AuthEvent.AuthTokenExpired,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.InitialTokenRequest -> when (event) {
                is AuthEvent.LoginSuccess -> AuthState.PostLoginActions(event.authState).toOnlyState()
                is AuthEvent.LoginError -> AuthState.LoginError(event.error)
                    .toStateAndEvent(event.error.toAuthResult()?.let { trackEvent(it) })

                is AuthEvent.TriggerLogout -> AuthState.LoggedOut.toOnlyState()
                is AuthEvent.TriggerLogin -> this.toOnlyState()
                is AuthEvent.BrowserLoginSuccess, is AuthEvent.TriggerLocalLogout, is AuthEvent.AuthTokenExpired,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.PostLoginActions -> when (event) {
                is AuthEvent.PostLogin -> {
                    // Only Success completes the login; every other result is treated as a
                    // failure.
                    if (event.result == AuthResult.Success) {
                        AuthState.LoggedIn(authState)
                    } else {
                        // doPostLoginActions has already run the accounts' logout hooks before an
                        // Error result reaches this point.
                        AuthState.LoginError(AuthorizationException.GeneralErrors.SERVER_ERROR)
                    }.toOnlyState()
                }

                is AuthEvent.LoginError -> AuthState.LoginError(event.error).toOnlyState()
                is AuthEvent.TriggerLocalLogout, is AuthEvent.TriggerLogout ->
                    AuthState.DoLogout(onlyLogOutLocally = true).toOnlyState()

                is AuthEvent.TriggerLogin -> this.toOnlyState()
                is AuthEvent.AuthTokenExpired -> AuthState.ForceTokenRefresh(authState, AuthState::PostLoginActions)
                    .toStateAndEvent(breadcrumbFeedback(bearerTokenExpiredError))

                is AuthEvent.LoginSuccess, is AuthEvent.BrowserLoginSuccess ->
                    reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.LoginError -> when (event) {
                is AuthEvent.TriggerLogout -> AuthState.LoggedOut.toOnlyState()
                is AuthEvent.TriggerLogin -> AuthState.DoBrowserLogin(wrongCredentials = false)
                    .toStateAndEvent(trackEvent(UiEvent.SettingsEvent.Login))

                is AuthEvent.LoginError, is AuthEvent.LoginSuccess, is AuthEvent.AuthTokenExpired,
                is AuthEvent.TriggerLocalLogout, is AuthEvent.BrowserLoginSuccess,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.LoggedIn -> when (event) {
                is AuthEvent.TriggerLocalLogout -> AuthState.DoLogout(onlyLogOutLocally = true).toOnlyState()
                is AuthEvent.TriggerLogout -> AuthState.DoLogout(onlyLogOutLocally = false)
                    .toStateAndEvent(trackEvent(UiEvent.SettingsEvent.Logout))

                is AuthEvent.AuthTokenExpired -> AuthState.ForceTokenRefresh(authState, AuthState::LoggedIn)
                    .toStateAndEvent(breadcrumbFeedback(bearerTokenExpiredError))

                is AuthEvent.TriggerLogin ->
                    AuthState.DoBrowserLogin(wrongCredentials = false, lastLoginAuthState = authState).toOnlyState()

                is AuthEvent.BrowserLoginSuccess, is AuthEvent.LoginError, is AuthEvent.LoginSuccess,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.ForceTokenRefresh -> when (event) {
                is AuthEvent.TriggerLogout -> AuthState.DoLogout().toOnlyState()
                is AuthEvent.TriggerLocalLogout -> AuthState.DoLogout(onlyLogOutLocally = true).toOnlyState()
                is AuthEvent.LoginSuccess -> stateToReturnOnSuccess(event.authState).toOnlyState()
                is AuthEvent.LoginError -> AuthState.RefreshError(authState, event.error)
                    .toStateAndEvent(event.error.toAuthResult()?.let { trackEvent(it) })

                is AuthEvent.AuthTokenExpired, is AuthEvent.TriggerLogin, is AuthEvent.BrowserLoginSuccess,
                is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.RefreshError -> when (event) {
                is AuthEvent.TriggerLogin -> AuthState.DoBrowserLogin(wrongCredentials = false)
                    .toStateAndEvent(trackEvent(UiEvent.SettingsEvent.Login))
                    .withSideEffect(this@AuthSystem::doLogoutLocally.asSuspendRequest())

                is AuthEvent.TriggerLogout -> AuthState.DoLogout(onlyLogOutLocally = true).toOnlyState()
                is AuthEvent.LoginSuccess -> AuthState.LoggedIn(event.authState).toOnlyState()
                is AuthEvent.LoginError, is AuthEvent.AuthTokenExpired, is AuthEvent.TriggerLocalLogout,
                is AuthEvent.BrowserLoginSuccess, is AuthEvent.PostLogin -> reportInvalidEvent(event).toOnlyState()
            }

            is AuthState.DoLogout -> when (event) {
                is AuthEvent.TriggerLogout -> AuthState.LoggedOut
                is AuthEvent.LoginSuccess, is AuthEvent.LoginError, is AuthEvent.AuthTokenExpired,
                is AuthEvent.TriggerLogin, is AuthEvent.TriggerLocalLogout, is AuthEvent.BrowserLoginSuccess,
                is AuthEvent.PostLogin -> reportInvalidEvent(event)
            }.toOnlyState()
        }

    /**
     * Returns the effects that run while the receiver is the current state; a state with an empty
     * set waits for an outside event.
     */
    @Suppress("LongMethod")
    override fun AuthState.subscriptions(): Set<EffectFlow> =
        when (this) {
            // LoggedOut, LoginError and LoggedIn start no work of their own.
            AuthState.LoggedOut -> emptySet()
            is AuthState.DoBrowserLogin ->
                setOf(twoValuesWithHandler(wrongCredentials, counter, this@AuthSystem::doBrowserLogin as (Any?, Any?) -> Any?))

            is AuthState.InitialTokenRequest -> setOf(
                requestSideEffect(
                    authorizationResponse,
                    authService::handleAuthorizationResponse,
                    AuthEvent::LoginSuccess,
                    AuthEvent.TriggerLogout,
                    AuthEvent::LoginError
                )
            )

            is AuthState.LoginError -> emptySet()
            is AuthState.LoggedIn -> emptySet()
            is AuthState.ForceTokenRefresh -> setOf(
                requestSideEffect(
                    authState,
                    authService::refreshAuthState,
                    AuthEvent::LoginSuccess,
                    AuthEvent.TriggerLogout,
                    AuthEvent::LoginError
                )
            )

            is AuthState.RefreshError -> setOfNotNull(
                emitting(callWith(::delayFor, 100L), AuthEvent.LoginSuccess(authState))
                    .takeUnless { recoverable }
            )

            is AuthState.DoLogout -> setOf(
                if (onlyLogOutLocally) {
                    // Runs doLogoutLocally and then emits TriggerLogout, which reduce turns from
                    // DoLogout into LoggedOut; errors are handled by the given LogErrorsPolicy.
                    runCatchingAndEmitEvent(this@AuthSystem::doLogoutLocally, AuthEvent.TriggerLogout, LogErrorsPolicy())
                } else {
                    // Runs doLogout, whose flow ends with TriggerLogout either from
                    // restartAuthFlow or as the error fallback.
                    flowSideEffect(this@AuthSystem::doLogout)
                }
            )

            is AuthState.PostLoginActions -> setOf(flowSideEffect(this@AuthSystem::doPostLoginActions))
        }

    /**
     * Clears stored login state first and then runs every account's logout hook. It also runs as
     * an added side effect when RefreshError moves to DoBrowserLogin.
     */
    suspend fun doLogoutLocally() {
        authService.clearLoginState()
        doPostLogoutActions()
    }

    /**
     * restartAuthFlow receives TriggerLogout as the event to emit. Post-logout actions run for
     * each emitted item. onErrorReturn sits after onEach, so its fallback TriggerLogout does not
     * trigger those actions.
     */
    fun doLogout(): InfallibleFlow<Any?> =
        authService.restartAuthFlow(AuthEvent.TriggerLogout).recoveredFlow()
            .onEach { doPostLogoutActions() }
            .onErrorReturn(AuthEvent.TriggerLogout)

    /**
     * launchLogin receives the BrowserLoginSuccess and LoginError constructors and the
     * TriggerLogout value as the events the login flow may emit.
     */
    fun doBrowserLogin(
        wrongCredentials: Boolean,
        count: Int
    ): InfallibleFlow<Any?> =
        authService.launchLogin(
            wrongCredentials,
            AuthEvent::BrowserLoginSuccess,
            AuthEvent.TriggerLogout,
            AuthEvent::LoginError
        )

    /**
     * Any exception thrown inside the block is replaced by PostLogin(Error), which reduce maps to
     * LoginError(SERVER_ERROR).
     */
    fun doPostLoginActions(): InfallibleFlow<AuthEvent> =
        recoverOnWithValue(scope, AuthEvent.PostLogin(AuthResult.Error)) {
            // The first map is an eager list operation, so every account's execute starts
            // concurrently before the first await. The fold keeps Error once it is seen; otherwise
            // it keeps the latest result. For example, Success, Error, Success gives Error, and an
            // empty list gives Success.
            val result = accounts.get()
                .map { account -> async(scope) { account.execute() } }
                .map { it.await() }
                // Once any action has failed, the overall result stays an error.
                .fold(AuthResult.Success) { acc, next -> acc.takeIf { it == AuthResult.Error } ?: next }
            // After a failed login, every account's logout hook runs before the failure is
            // reported.
            if (result == AuthResult.Error) {
                doPostLogoutActions()
            }
            AuthEvent.PostLogin(result)
        }

    /**
     * Each async runs inside its own coroutineScope, which waits for it to finish, so the
     * accounts' logout hooks run one after another. An exception from one hook stops the rest. The
     * result holds one Unit per account.
     */
    suspend fun doPostLogoutActions(): List<Unit> =
        accounts.get()
            .map { account -> coroutineScope { async(scope) { account.executeOnLogout() } } }
            .map { it.await() }
}
