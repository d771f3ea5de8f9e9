package app.translate.model

/**
 * A sentence is a chunk of text with a [prefix] in front of it.
 * The [transcription] is null if no transcription is available.
 */
data class Sentence(
    val prefix: String = "",
    val text: String,
    val transcription: String? = null,
    /** Highlight ranges relative to [completeText]. */
    val glossaryHighlights: List<GlossaryHighlight>? = null,
) {
    data class GlossaryHighlight(
        val sourceText: String,
        val targetText: String,
        val range: IntRange,
    )

    /**
     * Both include the prefix, so offsets in the joined text of a sentence list count prefixes
     * too.
     */
    val length: Int
        get() = prefix.length + text.length
    val completeText: String
        get() = prefix + text

    /**
     * The prefix goes in front of the transcription so it lines up with completeText. Null when
     * there is no transcription.
     */
    val transcriptionText: String?
        get() = transcription?.let { prefix + it }
}
