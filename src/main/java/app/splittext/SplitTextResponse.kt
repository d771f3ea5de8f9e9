/*
 * Models a JSON-RPC response for kotlinx.serialization as nested data: the envelope's result holds
 * language detection data and a list of texts, each broken into chunks of sentences.
 */
package app.splittext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These class-level serial names only name the descriptors; JSON keys still come from the property
 * names, so renaming a property changes the key expected.
 */
@Serializable
@SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto")
data class SplitTextResponse(
    val id: Int,
    val jsonrpc: String,
    val result: Result,
) {
    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto.Result")
    data class Result(
        val lang: Lang,
        val texts: List<Text>,
    )

    /**
     * With default Json settings, detectedLanguages has no default value, so its key must be
     * present, although its value may be null.
     */
    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto.Lang")
    data class Lang(
        val detected: String,
        val isConfident: Boolean,
        val detectedLanguages: Map<String, Float>?,
    )

    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto.Text")
    data class Text(
        val chunks: List<Chunk>,
    )

    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto.Chunk")
    data class Chunk(
        val sentences: List<Sentence>,
    )

    @Serializable
    @SerialName("com.norlazo.mobiletranslator.deeplapi.dto.SplitTextResponseDto.Sentence")
    data class Sentence(
        val prefix: String,
        val text: String,
    )
}
