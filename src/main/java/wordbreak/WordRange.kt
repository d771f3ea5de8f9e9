// Finds the word at a text position with a word break iterator.
package wordbreak

import android.icu.text.BreakIterator

/**
 * The word that [position] stands in, or the one that ends right at it; null where there is none.
 * The range's last value is the word's exclusive end.
 */
fun findWordRange(breakIterator: BreakIterator, text: String, position: Int): IntRange? {
    if (text.isEmpty()) return null
    breakIterator.setText(text)
    val pos = position.coerceIn(0, text.length)
    if (pos < text.length) {
        val start = if (breakIterator.isBoundary(pos)) pos else breakIterator.preceding(pos)
        val end = breakIterator.following(start)
        if (breakIterator.ruleStatus != BreakIterator.WORD_NONE) return start..end
    }
    if (pos > 0) {
        val start = breakIterator.preceding(pos)
        val end = breakIterator.following(start)
        if (end == pos && breakIterator.ruleStatus != BreakIterator.WORD_NONE) return start..end
    }
    return null
}
