/*
 * Builds suggestion targets from a translated result at a cursor position: one covering the output
 * sentence there and one covering the word under it. A composable accessor turns a target into a
 * background highlight. Both builders find the sentence with locateCharOffset, which gives the
 * sentence index and the length of the text before it, and both record the cursor as the target
 * position.
 */
package suggestion.model

import android.icu.text.BreakIterator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import highlighting.suggestionHighlight
import app.translate.model.TargetLanguage
import app.translate.model.joinText
import app.translate.model.locateCharOffset
import wordbreak.findWordRange

/**
 * Return the target covering the sentence in which [cursorSourcePosition] is located.
 */
fun TranslationResult.Translated.sentenceTargetAt(
    cursorSourcePosition: Int,
): SuggestionTarget? {
    // With no output sentences there is nothing to target, so null is returned.
    if (outputSentences.isEmpty()) return null
    val (sentenceIndex, rangeBeforeIndex) = outputSentences.locateCharOffset(cursorSourcePosition)
    val sentence = outputSentences[sentenceIndex]
    val sentenceStart = sentence.prefix.length + rangeBeforeIndex
    val start = sentenceStart
    // The end counts only the trimmed sentence text after its prefix; e.g. prefix length 1,
    // preceding length 10 and text "Hi. " give the range 11..14.
    val end = sentenceStart + sentence.text.trim().length
    return SuggestionTarget(
        TextRange(cursorSourcePosition, IntRange(start, end)),
        sentenceIndex, this, SuggestionType.SENTENCE,
        sentence.text,
    )
}

/**
 * Return the word suggestion target of this translation at [cursorSourcePosition].
 */
fun TranslationResult.Translated.wordTargetAt(
    cursorSourcePosition: Int,
    outputLanguage: TargetLanguage,
): SuggestionTarget? {
    val breakIterator = BreakIterator.getWordInstance(outputLanguage.locale)
    val outputText = outputSentences.joinText()
    // Null is returned when no word is found at the cursor.
    val wordRange = findWordRange(breakIterator, outputText, cursorSourcePosition)
        ?: return null
    // Offsets into the sentence's completeText are the word range shifted back by the length of
    // the text before that sentence.
    val (sentenceIndex, rangeBeforeIndex) = outputSentences.locateCharOffset(wordRange.first)
    val sentence = outputSentences[sentenceIndex].completeText
    return SuggestionTarget(
        TextRange(cursorSourcePosition, wordRange),
        sentenceIndex,
        this,
        SuggestionType.WORD,
        sentence.substring(
            wordRange.first - rangeBeforeIndex,
            wordRange.last - rangeBeforeIndex,
        ),
        sentence.substring(0, wordRange.first - rangeBeforeIndex).trimEnd(),
    )
}

val SuggestionTarget?.highlight: TextInteractor.HighlightSource.ActiveHighlight?
    @Composable get() =
        this?.let { SuggestionTargetHighlight(it.textRange.sourceTextRange, MaterialTheme.colors.suggestionHighlight) }
