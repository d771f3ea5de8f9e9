/*
 * Wraps a character range and a color as an active highlight that paints the range's background
 * when text is rendered. Equality and hashing use only the range and the color.
 */
package suggestion.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor

class SuggestionTargetHighlight(
    private val range: IntRange,
    private val color: Color,
) : TextInteractor.HighlightSource.ActiveHighlight {
    override val highlightRange: IntRange
        get() = range

    override fun findHighlights(text: String): List<AnnotatedString.Range<SpanStyle>> {
        // No span is produced for an empty range or one whose last index passes the text length;
        // e.g. range 2..7 on a 5-character text gives an empty list.
        return if (this.range.isEmpty() || range.last > text.length) {
            emptyList()
        } else {
            listOf(
                AnnotatedString.Range(
                    SpanStyle(background = color),
                    this.range.first,
                    this.range.last,
                )
            )
        }
    }

    /**
     * Two highlights built from the same range and color compare equal, even when they are created
     * separately.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionTargetHighlight) return false

        if (range != other.range) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestionTargetHighlight(range=$range, color=$color)"
    }
}
