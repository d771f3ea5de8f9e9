package app.jalletor

import app.splittext.HandleJobsResponseDto

/**
 * Maps the first sentence of each beam of the first translation into [SuggestionsDetails]
 */
fun HandleJobsResponseDto.toSentences(): SuggestionsDetails {
    // Beams without sentences are skipped. No translation gives an empty list.
    val sentences = result
        .translations
        .firstOrNull()
        ?.beams
        ?.mapNotNull { it.sentences.firstOrNull() } ?: emptyList()

    return SuggestionsDetails(sentences)
}
