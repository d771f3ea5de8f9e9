/*
 * Models a translation outcome: either text with an optional transcription and sentence lists, or
 * an ApiError.
 */
package com.norlazo.mobiletranslator.common.model

import com.norlazo.mobiletranslator.core.model.ApiError
import app.translate.model.Sentence

sealed class TranslationResult {
    /**
     * These base defaults stay null for TranslationError, so it reports no text or transcription.
     */
    open val text: String? = null
    open val transcription: String? = null

    data class Translated(
        override val text: String,
        override val transcription: String?,
        val inputSentences: List<Sentence> = emptyList(),
        val outputSentences: List<Sentence> = emptyList(),
    ) : TranslationResult() {
        companion object {
            /**
             * empty has blank text, no transcription and both sentence lists empty.
             */
            val empty = Translated("", null, emptyList())
        }
    }

    data class TranslationError(
        val error: ApiError,
    ) : TranslationResult()
}
