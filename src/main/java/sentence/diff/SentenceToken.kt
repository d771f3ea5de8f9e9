/*
 * Tokenized segment and its start offset within the tokenized text.
 */
package sentence.diff

internal data class SentenceToken(
    val startIndex: Int,
    val text: String,
)
