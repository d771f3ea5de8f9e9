// The input texts split into sentences, with the language detected while splitting.
package app.jalletor

import app.translate.model.Sentence

data class SentenceSplittingResponse(
    val sentences: List<List<Sentence>>,
    val detectedLanguage: String,
    val isUnsupported: Boolean,
)
