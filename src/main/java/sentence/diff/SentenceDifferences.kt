package sentence.diff

import android.icu.text.BreakIterator
import app.translate.model.ChangedText
import app.translate.model.Sentence
import java.util.Locale
import sentencedifferences.model.DifferenceCalculationResult
import sentencedifferences.model.SentenceChange

fun diffSentences(
    sourceSentence: Sentence, targetSentence: Sentence, locale: Locale
): List<SentenceChange> {
    // Tokens are indexed within text, and ranges are shifted by the prefix length before being
    // applied to completeText.
    val sourceText = sourceSentence.completeText
    val targetText = targetSentence.completeText
    val iterator = BreakIterator.getWordInstance(locale)
    val source = tokenize(iterator, sourceSentence.text)
    val target = tokenize(iterator, targetSentence.text)

    val sourcePrefixLength = sourceSentence.prefix.length
    val targetPrefixLength = targetSentence.prefix.length

    val result = mutableListOf<SentenceChange>()

    // Count of tokens consumed so far on each side, used as indices into source and target.
    var sourceOffset = 0
    var targetOffset = 0

    calculateDifferences(source.map { it.text }, target.map { it.text }).forEach { token ->
        when (token) {
            is DifferenceCalculationResult.Change -> {
                // A Change with zero deletions or insertions gives an empty range and "" on that
                // side.
                result += SentenceChange(
                    source = ChangedText(
                        textInRange(
                            sourceText, tokenRange(source, sourcePrefixLength, sourceOffset, token.deletions)
                        ) ?: "",
                        range = tokenRange(source, sourcePrefixLength, sourceOffset, token.deletions)
                    ),
                    target = ChangedText(
                        textInRange(
                            targetText, tokenRange(target, targetPrefixLength, targetOffset, token.insertions)
                        ) ?: "",
                        range = tokenRange(target, targetPrefixLength, targetOffset, token.insertions)
                    )
                )
                sourceOffset += token.deletions
                targetOffset += token.insertions
            }

            is DifferenceCalculationResult.NoChange -> {
                sourceOffset += token.count
                targetOffset += token.count
            }
        }
    }

    return mergeAdjacent(result, sourceText, targetText)
}

private fun mergeAdjacent(
    input: List<SentenceChange>, sourceFull: String, targetFull: String
): List<SentenceChange> {
    // Merges neighbouring changes separated by whitespace only, and keeps the input order.
    if (input.isEmpty()) return input

    val out = mutableListOf<SentenceChange>()
    var cur = input.first()

    // Returns the substring *between* two ranges for a given sentence.
    // Each range is START..END inclusive, so the text starts at END + 1 of the first range
    // and ends before START of the next range. An empty range P..P-1 stands at P.
    fun textBetweenRanges(first: ChangedText, next: ChangedText, fullText: String): String {
        // Two empty ranges yield an empty gap here; both changes have text on the other side,
        // whose gap decides.
        if (first.range.isEmpty() && next.range.isEmpty()) return ""
        // inclusive end -> exclusive after conversion
        val start = first.range.last + 1
        val end = next.range.first
        return fullText.substring(start, end)
    }

    // Assumes a precedes b. For example, 2..4 and 7..9 give 2..9.
    fun unionRange(a: IntRange, b: IntRange): IntRange = when {
        a.isEmpty() -> b
        b.isEmpty() -> a
        else -> IntRange(a.first, b.last)
    }

    input.drop(1).forEach { next ->
        val gapSource = textBetweenRanges(cur.source, next.source, sourceFull)
        val gapTarget = textBetweenRanges(cur.target, next.target, targetFull)

        // DO NOT MERGE WHEN THERE IS OTHER CONTEXT between them (Spaces are allowed)
        val gapIsOnlySpaces = gapSource.isBlank() && gapTarget.isBlank()

        if (gapIsOnlySpaces) {
            val mergedSourceRange = unionRange(cur.source.range, next.source.range)
            val mergedTargetRange = unionRange(cur.target.range, next.target.range)

            // After trimming, the range start skips leading whitespace and the inclusive range end
            // is recomputed as first + length - 1.
            val mergedSource = sourceFull.substring(mergedSourceRange).trim()
            val mergedTarget = targetFull.substring(mergedTargetRange).trim()
            val sourceStart = mergedSourceRange.first + sourceFull.substring(mergedSourceRange).indexOf(mergedSource)
            val targetStart = mergedTargetRange.first + targetFull.substring(mergedTargetRange).indexOf(mergedTarget)

            cur = SentenceChange(
                source = ChangedText(
                    mergedSource,
                    range = IntRange(
                        sourceStart,
                        sourceStart + mergedSource.length - 1
                    ),
                ),
                target = ChangedText(
                    mergedTarget,
                    range = IntRange(
                        targetStart,
                        targetStart + mergedTarget.length - 1
                    ),
                )
            )
        } else {
            out += cur
            cur = next
        }
    }

    out += cur
    return out
}

/**
 * Inclusive character range of count tokens starting at offset. For example, "Hello" at 0 with
 * prefix 2 gives 2..6. With count 0 it is the empty range P..P-1 at the position P where the token
 * at offset starts (the text end past the last token; the tokens cover the text in order).
 */
private fun tokenRange(
    tokens: List<SentenceToken>,
    prefixLength: Int,
    offset: Int,
    count: Int
): IntRange = if (count == 0) (tokens.take(offset).sumOf { it.text.length } + prefixLength).let { IntRange(it, it - 1) } else IntRange(
        tokens[offset].startIndex + prefixLength,
        tokens[offset + count - 1].let { it.startIndex + it.text.length - 1 } + prefixLength
)

private fun textInRange(text: String, range: IntRange) =
    if (range.isEmpty()) null else text.substring(range)

/**
 * Word instances also return spaces and punctuation as segments, so these are compared as tokens
 * too. Empty text gives an empty list.
 */
private fun tokenize(iterator: BreakIterator, text: String): List<SentenceToken> {
    iterator.setText(text)

    val result = mutableListOf<SentenceToken>()
    var start = iterator.first()
    var end = iterator.next()

    // -1 is BreakIterator.DONE.
    while (end != -1) {
        val segment = text.substring(start, end)
        result.add(
            SentenceToken(startIndex = start, text = segment)
        )
        start = end
        end = iterator.next()
    }

    return result
}
