// Finds the word or the text unit of the target text at a position; ranges are inclusive.
package app.util

import android.icu.text.BreakIterator
import app.annotation.Language
import java.util.Locale

object RangeFinder {
    /**
     * The word at [position], searched only within the text unit that holds it; null where there is
     * no word.
     */
    fun findWordRange(
        text: String,
        textUnitRanges: List<IntRange>,
        position: Int,
        language: Language,
    ): IntRange? {
        val unit = findTextUnitRange(textUnitRanges, position)
            .takeUnless { it.isEmpty() || it.last >= text.length } ?: text.indices
        val unitText = text.substring(unit.first, unit.last + 1)
        val breakIterator = BreakIterator.getWordInstance(Locale.forLanguageTag(language.localeTag()))
        // wordbreak's range ends on the word's exclusive end.
        return wordbreak.findWordRange(breakIterator, unitText, position - unit.first)
            ?.let { unit.first + it.first until unit.first + it.last }
    }

    /**
     * The text unit that holds [position] (its end included), else the last one before it, else the
     * first one; an empty range at [position] when there are none.
     */
    fun findTextUnitRange(textUnitRanges: List<IntRange>, position: Int): IntRange =
        textUnitRanges.firstOrNull { position in it.first..it.last + 1 }
            ?: textUnitRanges.lastOrNull { it.last < position }
            ?: textUnitRanges.firstOrNull()
            ?: position until position
}
