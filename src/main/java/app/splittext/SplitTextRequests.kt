/*
 * Builds a split-text JSON-RPC request: create resolves a language code, puts it in params with
 * the texts and mode, and attaches an id taken from RequestIds.counter unless the caller passes
 * one.
 */
package app.splittext

import app.translate.model.SourceLanguage
import app.translate.model.getLanguageCode
import com.norlazo.mobiletranslator.deeplapi.util.RequestIds

object SplitTextRequests {
    fun create(
        texts: List<String>,
        sourceLanguage: SourceLanguage?,
        id: Int = RequestIds.counter.getAndIncrement(),
        mode: String,
        wasSpoken: Boolean? = null,
    ): SplitTextRequestDto {
        // Falls back to "auto" when no source language is given or it has no language code.
        val langCode = sourceLanguage?.getLanguageCode() ?: "auto"

        // Only when wasSpoken is true is the code also sent as the computed source language; for
        // example, a code of "de" fills both fields, while null or false leaves sourceLangComputed
        // null.
        val params =
            SplitTextRequestDto.Params(
                texts = texts,
                commonJobParams = CommonJobParams(mode = mode, advancedMode = wasSpoken),
                lang =
                    SplitTextRequestDto.Language(
                        langUserSelected = langCode,
                        sourceLangComputed = if (wasSpoken == true) langCode else null,
                    ),
            )

        // The jsonrpc and method fields keep their defaults.
        return SplitTextRequestDto(params = params, id = id)
    }
}
