/*
 * Holds one translated text with an optional transcription and its sentences, and can assemble all
 * of these from sentence lists.
 */
package app.jalletor

import app.translate.model.Sentence

data class TranslatedText(
    val translated: String,
    val transcription: String?,
    val inputSentences: List<Sentence> = emptyList(),
    val outputSentences: List<Sentence> = emptyList(),
) {
    companion object {
        fun fromSentences(
            inputSentences: List<Sentence>,
            outputSentences: List<Sentence>,
        ) = TranslatedText(
            translated = outputSentences.joinToString("") { it.completeText },
            transcription = outputSentences
                .mapNotNull { it.transcriptionText }
                .joinToString("")
                .takeIf { it.isNotBlank() },
            inputSentences = inputSentences,
            outputSentences = outputSentences,
        )
    }
}
