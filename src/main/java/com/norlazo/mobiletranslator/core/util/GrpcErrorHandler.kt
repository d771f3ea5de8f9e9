/*
 * Runs unary or streaming gRPC calls and turns their outcome into a Result, mapping failures to
 * ApiError. callGrpc and callStreaming wrap the call as an ApiCall and hand it to callWithRetry.
 * callWithRetry executes it, routes any exception through handleError and, on a first Forbidden
 * error, loads a shield token and retries a cloned call once. handleError checks connectivity,
 * records a grpc breadcrumb without waiting, and maps the status through mapStatusError, whose
 * fixed cases take priority over the caller's errorMapper.
 */
package com.norlazo.mobiletranslator.core.util

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Breadcrumb
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.Loader
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import com.squareup.wire.GrpcStreamingCall
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * attempt starts at 1 and a retry happens only when it equals 1, so each call runs at most twice.
 */
fun <R> CoroutineScope.callWithRetry(
    breadcrumbCollector: EventChannel,
    connectivityHelper: ConnectivityHelper,
    shieldTokenProvider: Loader<ApiError>,
    call: ApiCall<R>,
    errorMapper: (Exception, GrpcStatus?) -> ApiError,
    attempt: Int = 1
): Result<R, ApiError> =
    try {
        val result = call.execute(this)
        Result.Success(
            value = result
        )
    } catch (e: Exception) {
        // The failed call's response metadata is passed along so that an IOException can still be
        // mapped from its grpc-status entry.
        val errorResult = this.handleError(breadcrumbCollector, connectivityHelper, e, call.responseMetadata, errorMapper)

        // On the first forbidden response, request a new shield token and retry once.
        if (errorResult.error is ApiError.Forbidden && attempt == 1) {
            // runBlocking waits synchronously for the loader before the choice between retrying
            // and returning the error.
            val token = runBlocking { shieldTokenProvider.load() }
            // When token is null, the request is sent again. Any other loader result is
            // returned as the error.
            if (token == null) {
                // The retry runs on a clone of the call with attempt 2, so a second Forbidden is
                // returned as the error and is not retried again.
                callWithRetry(
                    breadcrumbCollector = breadcrumbCollector,
                    connectivityHelper = connectivityHelper,
                    shieldTokenProvider = shieldTokenProvider,
                    call = call.clone(),
                    errorMapper = errorMapper,
                    attempt = attempt + 1
                )
            } else {
                Result.Error(error = token)
            }
        } else {
            errorResult
        }
    }

fun <S : Any, R : Any> CoroutineScope.callGrpc(
    breadcrumbCollector: EventChannel,
    connectivityHelper: ConnectivityHelper,
    shieldTokenProvider: Loader<ApiError>,
    call: GrpcCall<S, R>,
    request: S,
    errorMapper: (Exception, GrpcStatus?) -> ApiError
): Result<R, ApiError> =
    this.callWithRetry(
        breadcrumbCollector = breadcrumbCollector,
        connectivityHelper = connectivityHelper,
        shieldTokenProvider = shieldTokenProvider,
        call = call.wrapUnary(request),
        errorMapper = errorMapper
    )

fun <S : Any, R : Any> CoroutineScope.callStreaming(
    breadcrumbCollector: EventChannel,
    connectivityHelper: ConnectivityHelper,
    shieldTokenProvider: Loader<ApiError>,
    call: GrpcStreamingCall<S, R>,
    errorMapper: (Exception, GrpcStatus?) -> ApiError
): Result<Pair<SendChannel<S>, ReceiveChannel<R>>, ApiError> =
    this.callWithRetry(
        breadcrumbCollector = breadcrumbCollector,
        connectivityHelper = connectivityHelper,
        shieldTokenProvider = shieldTokenProvider,
        call = call.wrapStreaming(),
        errorMapper = errorMapper
    )

fun CoroutineScope.handleError(
    breadcrumbCollector: EventChannel,
    connectivityHelper: ConnectivityHelper,
    exception: Exception,
    responseMetadata: Map<String, String>?,
    errorMapper: (Exception, GrpcStatus?) -> ApiError
): Result.Error<ApiError> =
    when {
        // Offline always yields Connection, whatever the exception, and no breadcrumb is emitted
        // in that case.
        connectivityHelper.isOnline() -> {
            when {
                exception is GrpcException -> {
                    // The breadcrumb is emitted in a launched coroutine, so the error result is
                    // returned without waiting for emit.
                    this.launch {
                        breadcrumbCollector.emit(toErrorInfo(exception.grpcStatus))
                    }
                    mapStatusError(exception, exception.grpcStatus, errorMapper)
                }

                exception is IOException -> {
                    // Example: a grpc-status entry of "7" gives PERMISSION_DENIED and so
                    // Forbidden. A missing or non-numeric entry leaves the status null, which goes
                    // to errorMapper.
                    val grpcStatusCode =
                        responseMetadata?.get("grpc-status")?.toIntOrNull()
                    val grpcStatus =
                        if (grpcStatusCode != null) GrpcStatus.get(grpcStatusCode) else null
                    this.launch {
                        breadcrumbCollector.emit(toErrorInfo(grpcStatus))
                    }
                    mapStatusError(exception, grpcStatus, errorMapper)
                }

                else -> {
                    // Online, but neither a GrpcException nor an IOException: the result is
                    // Generic, and no breadcrumb is emitted.
                    Result.Error(ApiError.Generic)
                }
            }
        }

        else -> {
            Result.Error(ApiError.Connection)
        }
    }

/**
 * The status is rendered with its toString, so a null status gives "Got error: null".
 */
fun toErrorInfo(status: GrpcStatus?): Breadcrumb {
    return Breadcrumb(
        category = "grpc",
        message = "Got error: $status"
    )
}

/**
 * UNAUTHENTICATED, RESOURCE_EXHAUSTED and PERMISSION_DENIED are mapped here and never reach
 * errorMapper. Every other status, including null, is delegated to errorMapper.
 */
private fun mapStatusError(
    exception: Exception,
    status: GrpcStatus?,
    errorMapper: (Exception, GrpcStatus?) -> ApiError
) = Result.Error(
    when (status) {
        GrpcStatus.UNAUTHENTICATED -> {
            ApiError.AuthenticationFailed
        }

        GrpcStatus.RESOURCE_EXHAUSTED -> {
            ApiError.UserBlocked
        }

        GrpcStatus.PERMISSION_DENIED -> {
            ApiError.Forbidden(null)
        }

        else -> {
            errorMapper(exception, status)
        }
    }
)
