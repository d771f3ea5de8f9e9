/*
 * Runs gRPC calls with an Authorization header drawn from AuthRepository. The flow-returning
 * methods hand a lambda to loginService.transformAuthorized, which receives the current token. The
 * lambda builds headers, merges them into the call's requestMetadata, and delegates to callGrpc or
 * callStreaming together with the breadcrumb, connectivity and shield token dependencies and
 * toErrorResult as the error mapper. Because the metadata is written onto the call object that was
 * passed in, each call must be fully set up before it is handed here.
 */
package com.norlazo.auth.service

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.toErrorResult
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.core.util.callGrpc
import com.norlazo.mobiletranslator.core.util.callStreaming
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcStreamingCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class AuthorizedGrpcCallWrapper(
    private val loginService: AuthRepository,
    private val breadcrumbCollector: EventChannel,
    private val connectivityHelper: ConnectivityHelper,
    private val shieldTokenProvider: ShieldTokenLoader,
) {

    // Fails with AuthenticationFailed when there is no token or the call yields no result
    fun <T> runWithLogin(call: suspend (headers: Map<String, String>) -> Result<T, ApiError>?): Flow<Result<T, ApiError>> =
        loginService.transformAuthorized { token ->
            token?.let { call(buildHeaders(it)) } ?: Result.Error(ApiError.AuthenticationFailed)
        }

    /**
     * Goes through runWithLogin, so a null token yields AuthenticationFailed and the call never
     * runs.
     */
    fun <Request : Any, Response : Any> execute(
        call: GrpcCall<Request, Response>,
        request: Request,
    ): Flow<Result<Response, ApiError>> =
        runWithLogin { headers -> executeWithHeaders(call, request, headers) }

    suspend fun <Request : Any, Response : Any> executeWithHeaders(
        call: GrpcCall<Request, Response>,
        request: Request,
        headers: Map<String, String>,
    ): Result<Response, ApiError> = coroutineScope {
        // Map plus keeps the existing metadata entries, and a key that also appears in headers
        // takes the header's value.
        call.requestMetadata = call.requestMetadata + headers
        callGrpc(
            breadcrumbCollector,
            connectivityHelper,
            shieldTokenProvider,
            call,
            request,
            ::toErrorResult,
        )
    }

    /**
     * Unlike execute, a null token still runs the call, just with empty headers.
     */
    fun <Request : Any, Response : Any> executeWithToken(
        call: GrpcCall<Request, Response>,
        request: Request,
    ): Flow<Result<Response, ApiError>> =
        loginService.transformAuthorized { token -> executeWithHeaders(call, request, buildHeaders(token)) }

    context(CoroutineScope)
    /**
     * Needs a CoroutineScope as context receiver, and like executeWithToken it still opens the
     * stream with no headers when the token is null.
     */
    fun <Request : Any, Response : Any> executeStreaming(
        call: GrpcStreamingCall<Request, Response>,
    ): Flow<Result<Pair<SendChannel<Request>, ReceiveChannel<Response>>, ApiError>> =
        loginService.transformAuthorized { token -> executeStreamingWithHeaders(call, buildHeaders(token)) }

    context(CoroutineScope)
    /**
     * Not a suspend function: it returns a Result holding the send and receive channels of the
     * opened stream.
     */
    fun <Request : Any, Response : Any> executeStreamingWithHeaders(
        call: GrpcStreamingCall<Request, Response>,
        headers: Map<String, String>
    ): Result<Pair<SendChannel<Request>, ReceiveChannel<Response>>, ApiError> {
        call.requestMetadata = call.requestMetadata + headers
        return callStreaming(
            breadcrumbCollector,
            connectivityHelper,
            shieldTokenProvider,
            call,
            ::toErrorResult,
        )
    }

    /**
     * The token is used as the header value unchanged, for example "abc" gives
     * mapOf("Authorization" to "abc"); null gives an empty map.
     */
    private fun buildHeaders(token: String?): Map<String, String> =
        token?.let { mapOf("Authorization" to it) } ?: emptyMap()
}
