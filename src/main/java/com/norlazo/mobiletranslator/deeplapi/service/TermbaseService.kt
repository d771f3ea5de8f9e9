package com.norlazo.mobiletranslator.deeplapi.service

import app.splittext.GetTermbaseDictionariesRequest
import app.splittext.GetTermbaseDictionariesResponseDto
import app.splittext.GetTermbasesRequestDto
import app.splittext.GetTermbasesResponseDto
import app.jalletor.Formality
import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.util.ErrorMapper
import com.norlazo.mobiletranslator.deeplapi.util.RequestIds
import kotlinx.coroutines.flow.Flow

class TermbaseService(
    private val termbaseApi: app.network.termbase.TermbaseService,
    private val connectivityHelper: ConnectivityHelper,
    private val loginService: AuthRepository,
    private val apiSettingsProvider: ApiSettingsProvider,
) {
    /**
     * Returns the configured termbaseUrl, or Formality.PRO.value when it is null. Both requests
     * use the result as their base URL. It is read on every request, so a settings change applies
     * to the next call.
     */
    private suspend fun getDefaultFormality() = apiSettingsProvider.readFirst().termbaseUrl ?: Formality.PRO.value

    fun getTermbaseDictionaries(termbaseId: String): Flow<Result<GetTermbaseDictionariesResponseDto>> =
        loginService.observeAuthorized { authToken ->
            val requestBody =
                GetTermbaseDictionariesRequest(
                    id = RequestIds.counter.getAndIncrement(),
                    params = GetTermbaseDictionariesRequest.Params(termbaseId),
                )

            // Any exception, including the null-body one thrown below, becomes a Result.Error
            // rather than escaping the flow.
            try {
                val response =
                    termbaseApi.getTermDictionaries(
                        baseUrl = getDefaultFormality(),
                        request = requestBody,
                        requestId = requestBody.id,
                        authorization = authToken,
                    )
                if (response.isSuccessful) {
                    // A successful response without a body is turned into an error. The cast below
                    // relies on this check.
                    if (!response.body().isNotNull()) {
                        throw IllegalArgumentException(
                            "Got a null body but expected some other type: " +
                                GetTermbaseDictionariesResponseDto::class.simpleName,
                        )
                    }
                    Result.Success(response.body() as GetTermbaseDictionariesResponseDto)
                } else {
                    // Responses outside the 2xx range are mapped from status code and headers.
                    val errorCode = ErrorMapper.mapHttpStatus(response.code(), response.headers().toMap())
                    Result.Error(errorCode)
                }
            } catch (e: Exception) {
                // The online state is read at failure time, so the mapping reflects connectivity
                // when the call failed.
                Result.Error(ErrorMapper.mapException(e, connectivityHelper.isOnline()))
            }
        }

    /**
     * Uses the same request and error handling as getTermbaseDictionaries, with only the request
     * id in the body.
     */
    fun getTermbases(): Flow<Result<GetTermbasesResponseDto>> =
        loginService.observeAuthorized { authToken ->
            val requestBody =
                GetTermbasesRequestDto(
                    id = RequestIds.counter.getAndIncrement(),
                )

            try {
                val response =
                    termbaseApi.getTermbases(
                        baseUrl = getDefaultFormality(),
                        request = requestBody,
                        requestId = requestBody.id,
                        authorization = authToken,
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
                    val errorCode = ErrorMapper.mapHttpStatus(response.code(), response.headers().toMap())
                    Result.Error(errorCode)
                }
            } catch (e: Exception) {
                Result.Error(ErrorMapper.mapException(e, connectivityHelper.isOnline()))
            }
        }
}
