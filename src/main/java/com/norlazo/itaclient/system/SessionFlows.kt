/*
 * Turns a token-refreshing API request into an initialization event for the session reducer, and
 * provides a flow that re-checks the client's auth token on a fixed interval while it is
 * collected.
 */
package com.norlazo.itaclient.system

import app.annotation.LoginState2
import app.annotation.SessionInfo
import com.norlazo.itaclient.service.ApiRequestSender
import com.norlazo.itaclient.service.ItaSessionClient
import albeza.BaseDocument
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

suspend fun fetchSyncResult(
    apiRequestSender: ApiRequestSender,
    timeInMilliseconds: Int,
    loginState: LoginState2,
    baseDocument: BaseDocument,
    sessionInfo: SessionInfo
): ItaSessionReducer.SessionEvent {
    val result = apiRequestSender.sendWithTokenRefresh(
        loginState,
        baseDocument,
        sessionInfo
    )
    return ItaSessionReducer.SessionEvent.StreamsEvent.ItaStreamsInitialized(result)
}

fun ItaSessionClient.syncAuthToken(): Flow<Unit> {
    return flow {
        while (true) {
            // Waiting first means the first token check happens 30 seconds after collection
            // starts; the loop never exits, so it stops only when the collecting coroutine is
            // cancelled.
            delay(30.seconds)
            updateAuthToken()
        }
    }
}
