/*
 * Sends suggestion requests through ProductApi's translateText and turns the HTTP outcome into a
 * Result holding either parsed data or an ApiError. Both fetch methods build the same call from
 * the shared ApiData (url, referer, auth token) and the request's own id and method, and they
 * differ only in how a successful body is converted. Non-2xx responses go to mapHttpStatus with
 * the status code and headers, and thrown exceptions go to mapException together with the current
 * connectivity state.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.features.FeatureGate
import app.network.termbase.ProductApi
import app.splittext.HandleJobsRequestDto
import app.splittext.HandleJobsResponseDto
import app.jalletor.ApiData
import app.jalletor.Suggestions
import app.jalletor.SuggestionsDetails
import app.jalletor.extractFirstResult
import app.jalletor.toApiName
import app.jalletor.toSentences
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.deeplapi.usecase.ServiceMode
import com.norlazo.mobiletranslator.deeplapi.util.mapException
import com.norlazo.mobiletranslator.deeplapi.util.mapHttpStatus
import kotlin.coroutines.cancellation.CancellationException

class SuggestionsRepository(
  private val translationApi: ProductApi,
  private val connectivityHelper: ConnectivityHelper,
  private val apiData: ApiData,
) {
  suspend fun fetchSuggestions(
    request: HandleJobsRequestDto,
  ): Result<Suggestions, ApiError> {
    return try {
      val response = translationApi.translateText(
        url = apiData.url,
        body = request,
        referer = apiData.referer,
        id = request.id,
        tracingSpanName = "suggestions/${request.method}",
        authToken = apiData.authToken,
        product = FeatureGate.Translator.toApiName(),
      )
      if (response.isSuccessful) {
        val body = response.body()
        // A null body is thrown here and caught by the generic handler below, so it reaches the
        // caller as a mapped ApiError rather than as an exception.
        if (!body.isNotNull()) {
          throw IllegalArgumentException("Got a null body but expected some other type: " + HandleJobsResponseDto::class.qualifiedName)
        }
        val jobs = body as HandleJobsResponseDto
        // Only the first result of the jobs response is kept; fetchSuggestionsAlternate reads the
        // same response type through toSentences instead.
        val suggestions = jobs.extractFirstResult()
        Result.Success(suggestions)
      } else {
        val error = mapHttpStatus(response.code(), response.headers().toMap())
        Result.Error(error)
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // The online flag is read at the moment of failure and passed along with the exception to
      // mapException.
      val mappedError = mapException(e, connectivityHelper.isOnline())
      Result.Error(mappedError)
    }
  }

  suspend fun fetchSuggestionsAlternate(request: HandleJobsRequestDto): Result<SuggestionsDetails, ApiError> {
    return try {
      val response = translationApi.translateText(
        url = apiData.url,
        body = request,
        referer = apiData.referer,
        id = request.id,
        tracingSpanName = "suggestions/${request.method}",
        authToken = apiData.authToken,
        product = FeatureGate.Translator.toApiName(),
      )
      if (response.isSuccessful) {
        val body = response.body()
        if (!body.isNotNull()) {
          throw IllegalArgumentException("Got a null body but expected some other type: " + HandleJobsResponseDto::class.qualifiedName)
        }
        val responseDto = body as HandleJobsResponseDto
        val sentences = responseDto.toSentences()
        Result.Success(sentences)
      } else {
        val error = mapHttpStatus(response.code(), response.headers().toMap())
        Result.Error(error)
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val mappedError = mapException(e, connectivityHelper.isOnline())
      Result.Error(mappedError)
    }
  }

  /**
   * Fixed default mode for this repository, exposed as a static field to Java callers.
   */
  companion object {
    @JvmStatic
    val defaultUseCase: ServiceMode.Translator = ServiceMode.Translator
  }

  interface Factory : RequestExecutor
}
