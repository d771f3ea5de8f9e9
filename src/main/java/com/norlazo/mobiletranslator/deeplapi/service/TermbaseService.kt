/*
 * Fetches the list of termbases and the dictionaries of one termbase from the injected termbase
 * API, running each request inside AuthRepository.whenAuthorized, which supplies the auth token
 * and exposes the outcome as a Flow of Result. Both methods follow the same steps. They build a
 * request body whose id comes from the shared RequestIds counter and send it to the base URL read
 * from the API settings. A successful response with a body becomes Result.Success, and a failed
 * status is mapped with mapHttpStatus. Any other exception, including the null-body check, is
 * mapped with mapException together with the current connectivity.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.splittext.GetTermbaseDictionariesRequest
import app.splittext.GetTermbaseDictionariesResponseDto
import app.splittext.GetTermbasesRequestDto
import app.splittext.GetTermbasesResponseDto
import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.util.mapException
import com.norlazo.mobiletranslator.deeplapi.util.mapHttpStatus
import com.norlazo.mobiletranslator.deeplapi.util.RequestIds
import config.ApiEnvironment
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow

class TermbaseService(
    private val termbaseApi: app.network.termbase.TermbaseService,
    private val connectivityHelper: ConnectivityHelper,
    private val loginService: AuthRepository,
    private val apiSettingsProvider: ApiSettingsProvider,
) {
    /**
     * Returns the configured termbaseUrl, or ApiEnvironment.PRO.url when it is null. Both requests
     * use the result as their base URL. It is read on every request, so a settings change applies
     * to the next call.
     */
    private suspend fun getDefaultFormality() = apiSettingsProvider.readFirst().termbase_url ?: ApiEnvironment.PRO.url

    /**
     * Requests the dictionaries of the termbase with the given id; termbaseId is passed unchecked
     * inside the request Params.
     */
    fun getTermbaseDictionaries(termbaseId: String): Flow<Result<GetTermbaseDictionariesResponseDto, ApiError>> =
        loginService.whenAuthorized { authToken ->
            val requestBody =
                GetTermbaseDictionariesRequest(
                    id = RequestIds.counter.getAndIncrement(),
                    params = GetTermbaseDictionariesRequest.Params(termbaseId),
                )

            try {
                // The id in the body is also passed as the separate id argument, so both carry the
                // same number for this request.
                val response =
                    termbaseApi.getTermbaseDictionaries(
                        url = getDefaultFormality(),
                        body = requestBody,
                        id = requestBody.id,
                        authToken = authToken,
                    )
                if (response.isSuccessful) {
                    // A successful status with a null body is treated as a failure; the exception
                    // thrown here is caught by the generic catch below and becomes Result.Error
                    // through mapException.
                    if (!response.body().isNotNull()) {
                        throw IllegalArgumentException(
                            "Got a null body but expected some other type: " +
                                GetTermbaseDictionariesResponseDto::class.simpleName,
                        )
                    }
                    // The cast depends on the null check above having passed.
                    Result.Success(response.body() as GetTermbaseDictionariesResponseDto)
                } else {
                    // Only non-success statuses reach here; mapHttpStatus receives both the status
                    // code and the response headers as a map.
                    val errorCode = mapHttpStatus(response.code(), response.headers().toMap())
                    Result.Error(errorCode)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Connectivity is checked at the moment of failure, so mapException can tell an
                // offline error from other errors.
                Result.Error(mapException(e, connectivityHelper.isOnline()))
            }
        }

    /**
     * Same request, response and error handling as getTermbaseDictionaries, but the body carries
     * only the id and no params.
     */
    fun getTermbases(): Flow<Result<GetTermbasesResponseDto, ApiError>> =
        loginService.whenAuthorized { authToken ->
            val requestBody =
                GetTermbasesRequestDto(
                    id = RequestIds.counter.getAndIncrement(),
                )

            try {
                val response =
                    termbaseApi.getTermbases(
                        url = getDefaultFormality(),
                        body = requestBody,
                        id = requestBody.id,
                        authToken = authToken,
                    )
                if (response.isSuccessful) {
                    if (!response.body().isNotNull()) {
                        throw IllegalArgumentException(
                            "Got a null body but expected some other type: " +
                                GetTermbasesResponseDto::class.simpleName,
                        )
                    }
                    Result.Success(response.body() as GetTermbasesResponseDto)
                } else {
                    val errorCode = mapHttpStatus(response.code(), response.headers().toMap())
                    Result.Error(errorCode)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.Error(mapException(e, connectivityHelper.isOnline()))
            }
        }
}
