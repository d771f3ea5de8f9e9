/*
 * Pairs a cursor position with a source text range; atPosition leaves the range empty.
 */
package suggestion.model

data class TextRange(val targetPosition: Int, val sourceTextRange: IntRange) {
    companion object {
        fun atPosition(cursorSourcePosition: Int): TextRange =
            TextRange(cursorSourcePosition, IntRange.EMPTY)
    }
}
