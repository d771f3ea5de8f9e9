/*
 * Translates a text request in three stages: the passed TranslationService splits the text into
 * sentences, TransformationUtils turns that split and any previous response into a Transformation,
 * and the Transformation's jobs are packed into size-limited chunk requests. translateJobs sends
 * the chunks concurrently, merges their responses into one, and the same Transformation builds the
 * final result. A failed split stops the pipeline before any job is built, and chunk results are
 * combined through merge.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import api.injection.NetworkModule
import app.features.FeatureGate
import app.splittext.HandleJobsRequestDto
import app.splittext.TranslationJobFactory
import app.jalletor.ChunkLimits
import app.jalletor.ContextBuilder
import app.jalletor.TextTransformationResponse
import app.jalletor.SentenceSplittingResponse
import app.jalletor.TranslationMode
import app.jalletor.TransformSentencesResponse
import app.jalletor.Transformation
import app.jalletor.TextTransformationRequest
import app.jalletor.TransformationUtils
import app.jalletor.toLookupResult
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.flatMapSuccessSuspend
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.model.merge
import com.norlazo.mobiletranslator.core.util.ChunkLengthLimit
import com.norlazo.mobiletranslator.core.util.chunkedByLimits
import com.norlazo.mobiletranslator.core.util.mapFlowsConcurrently
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

class TextTranslationService(
    private val json: Json,
) {
    /**
     * Used as the reducer in translateJobs, so the order of reduction decides which chunk's
     * source-language fields survive.
     */
    private object ResponseMerger {
        /**
         * Only the result lists are concatenated. The source language and its confidence come from
         * the earlier response.
         */
        fun mergeResponses(prev: TransformSentencesResponse, next: TransformSentencesResponse) =
            prev.copy(result = prev.result + next.result)
    }

    /**
     * Measures a job by the summed prefix lengths of its sentences; this feeds the 5000 text limit
     * in buildJobs.
     */
    private object JobTextLengthCounter {
        fun textLength(job: HandleJobsRequestDto.Job) =
            job.sentences.sumOf { it.prefix.length }
    }

    /**
     * The service is passed on each call rather than held. Only a successful split continues to
     * prepareAndTranslate; otherwise the split's failure becomes the result.
     */
    suspend fun translate(
        product: FeatureGate,
        request: TextTransformationRequest,
        previousResponse: TextTransformationResponse?,
        textTransformationApiService: TranslationService,
    ): Result<TextTransformationResponse, ApiError> {
        val context =
            textTransformationApiService.splitTextToSentences(
                product, request, previousResponse, json,
            )
        return context.flatMapSuccessSuspend { translationContext ->
            prepareAndTranslate(
                textTransformationApiService, product, request, previousResponse, translationContext,
            )
        }
    }

    /**
     * The Transformation both supplies the jobs to send and later builds the response, so the same
     * instance must reach translateJobs.
     */
    private suspend fun prepareAndTranslate(
        textTransformationApiService: TranslationService,
        product: FeatureGate,
        request: TextTransformationRequest,
        previousResponse: TextTransformationResponse?,
        translationContext: SentenceSplittingResponse,
    ): Result<TextTransformationResponse, ApiError> {
        val transformationScope =
            TransformationUtils.createTransformation(request, previousResponse, translationContext)
        val jobs = buildJobs(
            transformationScope.transformations, request, textTransformationApiService.apiData.chunkLimits,
            translationContext.detectedLanguage
        )
        return translateJobs(jobs, textTransformationApiService, product, transformationScope)
    }

    private fun buildJobs(
        jobs: List<HandleJobsRequestDto.Job>,
        request: TextTransformationRequest,
        chunksLimit: ChunkLimits,
        detectedLanguage: String,
    ): List<HandleJobsRequestDto> {
        // AUTODETECT is replaced with the detected language, so every chunk request carries the
        // same concrete source language.
        val sourceLanguage = request.languageParameters.inputLanguage.takeIf { it != SourceLanguage.AUTODETECT }
            ?: SourceLanguage.fromCode(detectedLanguage)

        // Each job is measured twice: by its prefix text length against 5000, and by the byte
        // length of its JSON body against maxLength minus 1000. For example, a maxLength of 10000
        // gives a body limit of 9000.
        return jobs.chunkedByLimits(
            // Chunks are limited by total sentence text length and by serialized request size.
            ChunkLengthLimit(5000, JobTextLengthCounter::textLength),
            ChunkLengthLimit(
                chunksLimit.maxLength - 1000,
                { job: HandleJobsRequestDto.Job ->
                    json.encodeToString(job).toRequestBody(NetworkModule.mediaType).contentLength().toInt()
                },
            ),
        ).map { chunk ->
            val autoModeLookup =
                when (val mode = request.mode) {
                    is TranslationMode.AutoMode ->
                        mode.targetGlossary
                            ?.toLookupResult(sourceLanguage, request.languageParameters.outputLanguage)

                    is TranslationMode.ExplicitMode -> null
                }
            // In auto mode a present target glossary becomes a lookup for the source and output
            // pair, while explicit mode passes null. Every chunk gets its own request with the
            // same languages and context.
            TranslationJobFactory.createJobsRequest(
                sourceLanguage = sourceLanguage,
                outputLanguage = request.languageParameters.outputLanguage,
                jobs = chunk,
                commonJobParams = ContextBuilder.buildContext(request, autoModeLookup),
            )
        }
    }

    /**
     * With no jobs, no request is sent and an empty, non-confident response with a blank source
     * language is built. Otherwise all chunk requests run concurrently and are reduced pairwise
     * with merge. The empty check matters because reduce has no starting value for zero elements.
     */
    private suspend fun translateJobs(
        jobs: List<HandleJobsRequestDto>,
        textTransformationApiService: TranslationService,
        product: FeatureGate,
        transformationScope: Transformation,
    ): Result<TextTransformationResponse, ApiError> =
        if (jobs.isEmpty()) {
            Result.Success(
                transformationScope.createResult(
                    TransformSentencesResponse(
                        isSourceLanguageConfident = false,
                        sourceLanguage = "",
                        result = emptyList(),
                    ),
                ),
            )
        } else {
            jobs.mapFlowsConcurrently { dto ->
                flow { emit(textTransformationApiService.handleJobs(dto, product)) }
            }
                .reduce { acc, next ->
                    acc.merge(next, ResponseMerger::mergeResponses)
                }
                .mapSuccess { transformationScope.createResult(it) }
        }

    companion object
}
