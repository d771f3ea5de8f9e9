/*
 * Obtains a Play Integrity token in two steps. fetchWithClient prepares a token provider, then
 * executeRequest asks that provider for a token, and each step bridges a Play Task callback into a
 * suspending call through suspendCoroutine. fetchResult runs the two steps in that order, and
 * failures from either step pass through toErrorResult into an ApiError. Each call to fetchResult
 * creates a new integrity manager and prepares again, so nothing is cached between calls.
 */
package com.norlazo.mobiletranslator.deeplapi.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.core.model.Result
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.jalletor.mapPlayServicesStatus

class RemoteApiClient (private val context: Context) {
  /**
   * Exactly one of the two listeners resumes the continuation, with either the prepared provider
   * or a mapped error.
   */
  private suspend fun fetchWithClient() = suspendCoroutine<Result<StandardIntegrityTokenProvider, ApiError>> { continuation ->
    val client = IntegrityManagerFactory.createStandard(context)
    val request = PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(432917411452L).build()

    client.prepareIntegrityToken(request).addOnSuccessListener { response ->
      continuation.resume(Result.Success(response))
    }.addOnFailureListener { exception -> continuation.resume(Result.Error(exception.toErrorResult())) }
  }

  /**
   * Only a StandardIntegrityException has its error code mapped by mapPlayServicesStatus; every
   * other exception becomes ApiError.Generic.
   */
  private fun Exception.toErrorResult(): ApiError {
    return when (this) {
      is StandardIntegrityException -> RecoveryAction.mapPlayServicesStatus(this.errorCode)
      else -> ApiError.Generic
    }
  }

  /**
   * Sends a request built with no options and yields the token string from the response.
   */
  private suspend fun executeRequest(request: StandardIntegrityTokenProvider) =
    suspendCoroutine<Result<String, ApiError>> { continuation ->
      request.request(StandardIntegrityTokenRequest.builder().build()).addOnSuccessListener { e ->
        continuation.resume(Result.Success(e.token()))
      }.addOnFailureListener { exception -> continuation.resume(Result.Error(exception.toErrorResult())) }
    }

  // Without Google services no token can be obtained; an empty token is returned instead.
  suspend fun fetchResult() =
    when (val r = fetchWithClient()) {
      is Result.Success -> executeRequest(r.value)
      is Result.Error -> {
        // Only the preparation step's GoogleUnavailable error is turned into a success; errors
        // from executeRequest are returned unchanged.
        val error = r.error
        if (
          error is ApiError.Forbidden &&
          error.integrityError == RecoveryAction.GoogleUnavailable
        ) {
          Result.Success("")
        } else r
      }
    }

  companion object
}
