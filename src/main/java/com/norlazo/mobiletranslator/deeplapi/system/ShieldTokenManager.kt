/*
 * Keeps the shield cookie fresh with a small state machine. An app resume while the cookie expires
 * within two days emits TokenRefreshRequested. That request moves Idle to RefreshingToken unless a
 * past failure is permanent. While the state is RefreshingToken, subscriptions runs createToken,
 * which waits until the last failure's backoff time and then fetches a token. The result comes
 * back as RefreshDone and returns the state to Idle. Failures are kept in FailedInfo with a
 * running count that drives exponential backoff, and a success clears it.
 */
package com.norlazo.mobiletranslator.deeplapi.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.newMappedArgElement
import com.norlazo.flowfeedback.model.pollAfter
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.errorOrNull
import com.norlazo.mobiletranslator.core.model.resumedStates
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManager.ShieldTokenEvent.RefreshDone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlin.math.pow
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds

/**
 * Ensures that the shield token is always valid.
 * If the token is expired, it will be refreshed.
 */
interface ShieldTokenManager :
    FeatureSystem<ShieldTokenManager.ShieldTokenState, ShieldTokenManager.ShieldTokenEvent> {
    val shieldTokenService: ShieldTokenFetcher
    val appLifecycle: LifecycleStateHolder
    val cookieStore: CookieStore

    /**
     * Starting with no recorded failure lets the first refresh request go through at once.
     */
    override fun initialState() = ShieldTokenState.Idle(failedInfo = null)

    override fun ShieldTokenState.reduce(
        event: ShieldTokenEvent
    ): StateWithSideEffect<ShieldTokenState> = stateOf(when (val state = this) {
        is ShieldTokenState.Idle -> when (event) {
            ShieldTokenEvent.TokenRefreshRequested -> {
                // failedInfo is carried into RefreshingToken so the next failure count builds on
                // it; a success later replaces it with null.
                val failedInfo = state.failedInfo
                // A null next-try time marks a permanent failure, so the request is dropped; since
                // Idle also ignores RefreshDone, the state then stays Idle with that failure.
                if (failedInfo == null || failedInfo.computeNextTryMinTime() != null) {
                    ShieldTokenState.RefreshingToken(failedInfo)
                } else {
                    state
                }
            }

            is ShieldTokenEvent.RefreshDone -> state
        }

        is ShieldTokenState.RefreshingToken -> when (event) {
            is ShieldTokenEvent.RefreshDone -> ShieldTokenState.Idle(event.result.errorOrNull()?.let { error ->
                ShieldTokenState.FailedInfo(error, (state.failedInfo?.count ?: 0) + 1)
            })

            // A request during a refresh is ignored, so only one fetch runs at a time.
            ShieldTokenEvent.TokenRefreshRequested -> state
        }
    })

    /**
     * Emits each time the app is resumed while the token expires within [TokenTimings.expiryWindow].
     */
    fun refreshOnAppStartIfTokenIsExpired(): Flow<Unit> =
        appLifecycle.resumedStates().filter { checkTokenExpired(cookieStore) }

    /**
     * expiresAt is the earliest retry time; null, 0 or any past time skips the wait and fetches at
     * once.
     */
    suspend fun createToken(expiresAt: Long?): Result<Unit, ApiError> {
        expiresAt?.takeIf { it > System.currentTimeMillis() }?.let { millis ->
            // Wait for the timestamp
            val delayTime = millis - System.currentTimeMillis()
            delay(delayTime)
        }
        return shieldTokenService.fetchShieldToken()
    }

    /**
     * The resume poll is added in both states, but its requests only start a fetch from Idle; the
     * fetch element is added only while RefreshingToken.
     */
    override fun ShieldTokenState.subscriptions(): Set<EffectFlow> {
        val state = this
        return buildSet {
            val fetchRequest = pollAfter(
                ::refreshOnAppStartIfTokenIsExpired,
                { ShieldTokenEvent.TokenRefreshRequested },
                LogErrorsPolicy()
            )
            add(fetchRequest)

            when (state) {
                is ShieldTokenState.Idle -> Unit

                is ShieldTokenState.RefreshingToken -> {
                    @Suppress("UNCHECKED_CAST")
                    val request = newMappedArgElement(
                        arg = state.failedInfo?.computeNextTryMinTime(),
                        handler = ::createToken as suspend (Any?) -> Any?,
                        mapper = ::RefreshDone as (Any?) -> Any?,
                        recover = LogErrorsPolicy()
                    )
                    add(request)
                }
            }
        }
    }

    private suspend fun checkTokenExpired(
        cookieStore: CookieStore,
    ): Boolean {
        val tokenCookieData = cookieStore.readFirst()
        val tokenCookie = tokenCookieData.cookies.firstOrNull { cookie ->
            cookie.identifier?.name == CookieStore.shieldCookie.name &&
                cookie.identifier.domain.contains(CookieStore.shieldCookie.domain)
        }
        // A missing cookie or expiry becomes 0, which always counts as expired.
        val tokenExpiresAt = tokenCookie?.expires_at ?: 0L
        // E.g. a cookie expiring in one day: its expiry minus two days lies a day in the past, so
        // this returns true.
        return tokenExpiresAt - TokenTimings.expiryWindow < System.currentTimeMillis()
    }

    sealed interface ShieldTokenState {
        /** No token refresh is in progress. */
        data class Idle(val failedInfo: FailedInfo?) : ShieldTokenState

        /** Token refresh is in progress. */
        data class RefreshingToken(val failedInfo: FailedInfo?) : ShieldTokenState

        data class FailedInfo(
            val error: ApiError,
            val count: Int,
            val nextTryMinTime: Long = computeBackoffMillis(count)
        ) {
            /**
             * Returns the minimal time for the next try, null if it's permanently unavailable.
             */
            fun computeNextTryMinTime(): Long? =
                when (error) {
                    is ApiError.Forbidden -> {
                        when (error.integrityError) {
                            // Only these retryable cases wait for the backoff time.
                            RecoveryAction.GoogleUnavailable,
                            RecoveryAction.TryAgainLater -> nextTryMinTime

                            RecoveryAction.Unavailable -> null
                            // These actions and a null action allow an immediate retry, since 0
                            // lies in the past.
                            RecoveryAction.InstallPlayServices,
                            RecoveryAction.UpdatePlayServices,
                            RecoveryAction.InstallPlayStore,
                            RecoveryAction.UpdatePlayStore, null -> 0L
                        }
                    }

                    ApiError.AuthenticationFailed,
                    ApiError.Connection,
                    ApiError.Generic,
                    is ApiError.ResponseError,
                    is ApiError.Specific,
                    ApiError.UserBlocked -> 0L
                }

            companion object {
                /**
                 * Computes the time in millis of the next try, backing off exponentially with the error count.
                 */
                fun computeBackoffMillis(count: Int): Long {
                    val now = System.currentTimeMillis()
                    val initialBackoff = 15.seconds
                    // E.g. count 1 waits 15 s from now, count 2 waits 30 s, count 3 waits 60 s.
                    return now + initialBackoff.inWholeMilliseconds * 2.0.pow(count - 1).toLong()
                }
            }
        }
    }

    sealed interface ShieldTokenEvent {
        data object TokenRefreshRequested : ShieldTokenEvent
        data class RefreshDone(val result: Result<Unit, ApiError>) : ShieldTokenEvent
    }

    object TokenTimings {
        /**
         * Refresh the shield token when the token expires within [expiryWindow].
         */
        @JvmStatic
        val expiryWindow: Long = 2.days.inWholeMilliseconds
    }
}
