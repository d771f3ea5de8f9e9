package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.model.merge
import com.norlazo.mobiletranslator.core.util.chunked
import com.norlazo.mobiletranslator.core.util.mapFlowsConcurrently
import com.norlazo.mobiletranslator.deeplapi.util.sentenceEndChars
import app.features.FeatureGate
import api.injection.NetworkModule
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.translate.model.InputValidationResult
import app.translate.model.Sentence
import app.translate.model.SourceLanguage
import okhttp3.RequestBody.Companion.toRequestBody
import app.splittext.SplitTextRequests
import app.splittext.SplitTextResponse
import jalletor.TextBlock
import jalletor.TextSplitter
import app.jalletor.TextTransformationResponse
import app.jalletor.TranslationMode
import app.jalletor.TextTransformationRequest
import app.jalletor.SentenceSplittingResponse
import app.jalletor.allowsFallback

/**
 * Matches strings which have a pattern of <sentence end char> + <anything> + <any non-whitespace character> + <anything>.
 * I.e. returns true if there is a potential for multiple sentences and since we do not know where they would start/end, it indicates that a split is necessary.
 */
private val blankLineRegex = Regex("""[${sentenceEndChars.joinToString("")}].*\S.*$""")

/**
 * Post-processes the result of a translation and changes it based on given request. If fallback is allowed,
 * and it's unsupported language, it constructs an error result, and otherwise returns the result.
 *
 * @receiver original result to modify and post-process
 * @param request request used to get given result
 * @return Either a modified error if fallback is supported and it's unsupported input
 *         language, or original result
 */
private fun Result<SentenceSplittingResponse, ApiError>.applyUnsupportedFallback(
    request: TextTransformationRequest,
): Result<SentenceSplittingResponse, ApiError> = when (this) {
    is Result.Error -> this
    is Result.Success -> if (request.allowsFallback() && value.isUnsupported) {
        // A successful result is replaced by an error when the request allows fallback.
        Result.Error(ApiError.Specific(InputValidationResult.UnsupportedInputLanguage))
    } else {
        this
    }
}

fun SplitTextResponse.Lang.isUnsupported(): Boolean {
    val unsupported = detectedLanguages?.get("unsupported")
    // Returns false when the map or the key is missing. Only a score of at least 1 counts.
    return unsupported != null && unsupported >= 1f
}

fun String.isTranslatable(): Boolean {
    // Under 200 characters with no sentence-end character followed by a non-blank one. "Hello."
    // passes, while "Hi. There" does not.
    return length < 200 && !blankLineRegex.containsMatchIn(this)
}

fun List<SplitTextResponse.Text>.regroupResponses(
    textBlocks: List<IndexedValue<TextBlock>>,
): List<List<Sentence>> = mapIndexed { i, response ->
    //Need to regroup the chunks. Information for this is in textBlocks!
    val textBlock = textBlocks[i]
    // Pairs the i-th response with the i-th text block, so responses must arrive in block order.
    // Blocks cut from the same request text share one index, and groupBy merges them back in
    // first-seen order.
    textBlock.index to response.chunks
        .flatMap { it.sentences }
        // undo whitespace split of beginning and add it to the new prefix
        .mapIndexed { j, sentence ->
            if (j == 0) {
                // The block's prefix is put back only on its first sentence, so leading whitespace
                // appears once per block.
                Sentence(textBlock.value.prefix + sentence.prefix, sentence.text)
            } else {
                Sentence(sentence.prefix, sentence.text)
            }
        }
}.groupBy({ (index, _) ->
    index
}) { (_, sentences) -> sentences }
    .values
    .map { it.flatten() }

fun shouldSkipTranslation(request: TextTransformationRequest, transformationResponse: TextTransformationResponse?, textBlocks: List<IndexedValue<TextBlock>>): Boolean = request.mode !is TranslationMode.ExplicitMode &&
    transformationResponse?.languageParameters?.inputLanguage != SourceLanguage.AUTODETECT &&
    transformationResponse?.languageParameters?.inputLanguage == request.languageParameters.inputLanguage &&
    textBlocks.isNotEmpty() && textBlocks.all { it.value.text.isTranslatable() }

suspend fun TranslationService.splitTextToSentences(
    product: FeatureGate,
    request: TextTransformationRequest,
    transformationResponse: TextTransformationResponse?,
    json: Json,
): Result<SentenceSplittingResponse, ApiError> {
    val textBlocks =
        buildList {
            request.texts.forEachIndexed { index, text ->
                TextSplitter.split(text, 10000).forEach {
                    add(IndexedValue(index, it))
                }
            }
        }

    // Skip translate call when the detected source language matches the requested one and translate mode does not mandate a translation
    if (shouldSkipTranslation(request, transformationResponse, textBlocks)) {
        // Return result with original texts split and regrouped into Sentence objects
        val sentences =
            textBlocks.groupBy({ it.index }) {
                Sentence(
                    it.value.prefix,
                    it.value.text,
                )
            }.values.toList()
        return Result.Success(
            SentenceSplittingResponse(
                sentences = sentences,
                detectedLanguage = transformationResponse!!.detectedInputLang,
                isUnsupported = false,
            ),
        )
    }

    val textBlocksStr = textBlocks.map { it.value.text }
    // json serialization adds a constant overhead to the array holding all texts
    // so we need to pass the serialized size to chunked as constant overhead.
    val payloadDefinitionBuffer = 1000
    // Each chunk's serialized size must fit under the chunk limit minus 1000 bytes, which leaves room
    // for the rest of the request JSON. For example, a limit of 5000 leaves 4000.
    val chunks = textBlocksStr.chunked(apiData.chunkLimits.maxLength - payloadDefinitionBuffer) { source ->
        json.encodeToString<String>(source)
            .toRequestBody(NetworkModule.mediaType)
            .contentLength()
            .toInt()
    }

    val response = chunks.mapFlowsConcurrently()
    { textChunk ->
        flow {
            val req = SplitTextRequests.create(
                textChunk,
                request.languageParameters.inputLanguage,
                mode = "translate",
            )
            val data = this@splitTextToSentences.translateText(req, product)
            emit(data)
        }
    }.reduce { accumulated, next ->
        accumulated.merge(next) { copy(result = result.copy(texts = result.texts + it.result.texts)) }
    }
        .mapSuccess { mergedResponse -> mergedResponse.toTranslationResult(textBlocks) }
        .applyUnsupportedFallback(request)

    return response
}

fun SplitTextResponse.toTranslationResult(
    textBlocks: List<IndexedValue<TextBlock>>,
): SentenceSplittingResponse = SentenceSplittingResponse(
    result.texts.regroupResponses(textBlocks),
    result.lang.detected,
    result.lang.isUnsupported(),
)
