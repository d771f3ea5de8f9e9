/*
 * Runs a text transformation for a feature gate through the repository's transformFlow and
 * converts each success value with a caller-supplied function. Inside the lambda handed to
 * transformFlow, buildResponse first checks the request against the context's feature config, and
 * TextTranslationService.translate is called only when that check returns null. The resulting flow
 * is wrapped in MappedFlow, whose collector applies mapSuccess to every emitted result before
 * passing it on.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import app.jalletor.ApiData
import app.jalletor.TextTransformationRequest
import app.jalletor.TextTransformationResponse
import app.jalletor.toService
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.TextTranslationService
import com.norlazo.mobiletranslator.deeplapi.service.TranslationService
import app.translate.model.InputValidationResult
import app.features.FeatureGate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs text transformations through [DeeplApiRepository], answering locally where no request is needed.
 */
class TextTransformationUseCase internal constructor(
    private val textTransformationService: TextTranslationService,
    private val textTransformationRequestWrapper: DeeplApiRepository,
) {

    /**
     * Returns a local result so that no request is made, or null to let the request go ahead.
     */
    private fun buildResponse(
        featureConfig: ApiData.FeatureConfig,
        isAuthTokenPresent: Boolean,
        request: TextTransformationRequest,
    ): Result<TextTransformationResponse, ApiError>? {
        // A request with no texts, or with only empty ones, skips this block, because all is true
        // for an empty list; any non-empty text leads to the length check.
        if (!request.texts.all(String::isEmpty)) {
            // Without a character limit in the feature config, no length check is made and the
            // request proceeds.
            val limit = featureConfig.characterLimit ?: return null
            // Lengths are summed across all texts: with texts "ab" and "cde" and a limit of 4, the
            // total of 5 exceeds it and an error carrying 4 is returned, while a total equal to
            // the limit passes.
            if (request.texts.sumOf { it.length } > limit) { // Input is too long
                val usingPro = featureConfig.service == ServiceLevel.SERVICE_LEVEL_PRO
                return Result.Error(
                    ApiError.Specific(InputValidationResult.InputWithTooManyCharacters(limit, isAuthTokenPresent, usingPro))
                )
            }
            return null
        }
        // Only empty texts: answer with empty results without making a request.
        val response = TextTransformationResponse(
            request.texts.map { TextTransformationResponse.TransformationResult() },
            "",
            request.languageParameters,
            request.mode,
        )
        // One empty TransformationResult per input text keeps the response aligned with the
        // request; for example, three empty texts give three results.
        return Result.Success(response)
    }

    /**
     * Wraps an upstream `Flow<Result<T, ApiError>>` and applies a mapping function to each success value.
     */
    private class MappedFlow<R>(
        private val upstream: Flow<Result<TextTransformationResponse, ApiError>>,
        private val map: (TextTransformationResponse) -> R,
    ) : Flow<Result<R, ApiError>> {
        override suspend fun collect(collector: FlowCollector<Result<R, ApiError>>) {
            upstream.collect(MappedCollector(collector, map))
        }
    }

    private class MappedCollector<R>(
        private val collector: FlowCollector<Result<R, ApiError>>,
        private val map: (TextTransformationResponse) -> R,
    ) : FlowCollector<Result<TextTransformationResponse, ApiError>> {
        override suspend fun emit(value: Result<TextTransformationResponse, ApiError>) {
            collector.emit(value.mapSuccess(map))
        }
    }

    fun <R> transform(
        product: FeatureGate,
        request: TextTransformationRequest,
        previousResponse: TextTransformationResponse?,
        map: (TextTransformationResponse) -> R,
    ): Flow<Result<R, ApiError>> =
        textTransformationRequestWrapper.transformFlow(
            product.toService(),
        ) { context: TranslationService ->
            val apiData = context.apiData
            buildResponse(apiData.featureConfig, apiData.authTokenPresent, request)
                ?: textTransformationService.translate(
                    product,
                    request,
                    previousResponse,
                    context
                )
        }.let { flow ->
            MappedFlow(flow, map)
        }
}
