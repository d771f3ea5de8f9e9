package app.translate.model

/**
 * A text with changes describes a text and a list of changes that were applied to the text since the last text.
 *
 * @property text The final text with all the changes applied.
 * @property changes The changes that were applied to the text since the last text.
 */
data class TextWithChanges(
    val text: String = "",
    val changes: List<ChangedText> = emptyList(),
)
