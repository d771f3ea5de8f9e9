/*
 * Sends split-text and handle-jobs requests through the injected ProductApi, using the url,
 * referer and auth token held in apiData, and turns each outcome into a Result. Both methods
 * follow the same path. A successful response with a non-null body becomes Success. Any other HTTP
 * status goes to mapHttpStatus with its code and headers. Any thrown exception except cancellation
 * goes to mapException together with the current online state. handleJobs also converts the job
 * response into a TransformSentencesResponse through ResponseUtils, and the class keeps no mutable
 * state.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.features.FeatureGate
import app.network.termbase.ProductApi
import app.splittext.HandleJobsRequestDto
import app.splittext.HandleJobsResponseDto
import app.splittext.SplitTextRequestDto
import app.splittext.SplitTextResponse
import app.jalletor.ApiData
import app.jalletor.ResponseUtils
import app.jalletor.TransformSentencesResponse
import app.jalletor.toApiName
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.deeplapi.util.mapException
import com.norlazo.mobiletranslator.deeplapi.util.mapHttpStatus
import kotlin.coroutines.cancellation.CancellationException

/**
 * Service responsible for text translation operations.
 *
 * It handles generic, structured translation requests (e.g. handleJobs and splitText calls)
 * and maps them to standardized [Result] instances using [mapHttpStatus] and [mapException].
 */
public open class TranslationService(
    private val translationApi: ProductApi,
    private val connectivityHelper: ConnectivityHelper,
    public val apiData: ApiData,
) {
    /**
     * Functional interface whose implementation in TranslationServiceProviderImpl turns an ApiData
     * into a TranslationService.
     */
    public fun interface TranslationServiceProvider : RequestExecutor

    /**
     * Sends the request through translateDocument; for example, params of class Foo and method
     * "split" produce the tracing span name "Foo/split", and the product value comes from
     * featureGate.toApiName().
     */
    public open suspend fun translateText(
        request: SplitTextRequestDto,
        featureGate: FeatureGate,
    ): Result<SplitTextResponse, ApiError> =
        try {
            val response =
                translationApi.translateDocument(
                    url = apiData.url,
                    body = request,
                    referer = apiData.referer,
                    id = request.id,
                    tracingSpanName = "${request.params.javaClass.simpleName}/${request.method}",
                    authToken = apiData.authToken,
                    product = featureGate.toApiName(),
                )
            if (response.isSuccessful) {
                val body = response.body()
                // require throws IllegalArgumentException on a null body; the generic catch below
                // maps it through mapException instead of letting it escape.
                require(body.isNotNull()) {
                    "Got a null body but expected some other type: ${SplitTextResponse::class.simpleName}"
                }
                Result.Success(body as SplitTextResponse)
            } else {
                // Only the status code and the headers, converted to a map, reach mapHttpStatus;
                // the error body is not read.
                Result.Error(mapHttpStatus(response.code(), response.headers().toMap()))
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first;
            // otherwise coroutine cancellation would be swallowed and reported as an ApiError.
            throw e
        } catch (e: Exception) {
            // Every other exception, including the require failure above, becomes an error, together
            // with the online state at the time of the catch.
            Result.Error(mapException(e, connectivityHelper.isOnline()))
        }

    /**
     * Sends the job request through translateText with the same url, referer, auth token, id and
     * span naming as translateText above.
     */
    public open suspend fun handleJobs(
        request: HandleJobsRequestDto,
        featureGate: FeatureGate,
    ): Result<TransformSentencesResponse, ApiError> =
        try {
            val response =
                translationApi.translateText(
                    url = apiData.url,
                    body = request,
                    referer = apiData.referer,
                    id = request.id,
                    tracingSpanName = "${request.params.javaClass.simpleName}/${request.method}",
                    authToken = apiData.authToken,
                    product = featureGate.toApiName(),
                )

            if (response.isSuccessful) {
                val body = response.body()
                require(body.isNotNull()) {
                    "Got a null body but expected some other type: ${HandleJobsResponseDto::class.simpleName}"
                }
                // The ResponseUtils scope makes the toResponse extension available, and the
                // original request is passed into the conversion as well.
                val sentencesResponse = with(ResponseUtils) { (body as HandleJobsResponseDto).toResponse(request) }
                Result.Success(sentencesResponse)
            } else {
                Result.Error(mapHttpStatus(response.code(), response.headers().toMap()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(mapException(e, connectivityHelper.isOnline()))
        }
}
