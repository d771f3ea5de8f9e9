package app.translate.model

import com.norlazo.mobiletranslator.core.util.plus

/**
 * The indices of textChange point into joinText(). The touched sentences are merged into the first
 * one and the rest become empty, so the list keeps its size and later sentences keep their
 * indices.
 */
fun List<Sentence>.applyTextChange(textChange: TextChange): List<Sentence> {
    // This also guards locateCharOffset, which calls last() and so needs a sentence.
    if (textChange == TextChange.empty || isEmpty()) {
        return this
    }
    val (sentenceIdxStart, sentenceStartCharIdx) = locateCharOffset(textChange.startIndex)
    // The search for the end starts at the start sentence. An endIndex past the text gives the
    // last sentence.
    val (sentenceIdxEnd, _) = locateCharOffset(textChange.endIndex, sentenceIdxStart, sentenceStartCharIdx)
    return mapIndexed { i, sentence ->
        when (i) {
            sentenceIdxStart -> {
                // Indices become relative to the merged text. E.g. for "Hi." and " Yo." a
                // startIndex of 5 becomes 2 in sentence 1, which starts at 3.
                buildMergedSentence(
                    subList(fromIndex = sentenceIdxStart, toIndex = sentenceIdxEnd + 1),
                    textChange.copy(
                        startIndex = textChange.startIndex - sentenceStartCharIdx,
                        endIndex = textChange.endIndex - sentenceStartCharIdx,
                    ),
                )
            }

            in sentenceIdxStart + 1..sentenceIdxEnd -> Sentence(text = "")
            else -> sentence
        }
    }
}

/** Merges the given [Sentence]s [affectedSentences] and applies the [textChange]. */
private fun buildMergedSentence(
    affectedSentences: List<Sentence>,
    textChange: TextChange,
): Sentence {
    val completeText = textChange.applyTo(affectedSentences.joinText())
    // Leading whitespace of the merged text becomes the prefix. The old transcription no longer
    // fits the text, so it is dropped.
    val wsPart = completeText.takeWhile { it.isWhitespace() }
    return Sentence(
        prefix = wsPart,
        text = completeText.drop(wsPart.length),
        transcription = null,
        glossaryHighlights = shiftHighlights(affectedSentences, textChange),
    )
}

/**
 * Counts the sentences with equal complete text at the start of both lists and, after those, at their end.
 *
 * @return the number of equal leading sentences and the number of equal trailing sentences.
 */
fun List<Sentence>.countCommonSentences(other: List<Sentence>): Pair<Int, Int> {
    var suffixCount = 0
    var prefixCount = 0
    while (hasSameCompleteText(this, other, prefixCount, prefixCount)) {
        prefixCount++
    }
    // For identical lists, stop here so the same sentences are not counted again as the suffix.
    if (size == other.size && size == prefixCount) {
        return prefixCount to 0
    }
    while (hasSameCompleteText(this, other, lastIndex - suffixCount, other.lastIndex - suffixCount)) {
        // Leading and trailing matches must not overlap. E.g. [a] vs [a, a] gives 1 to 0, not 1 to
        // 1.
        val matchedCount = prefixCount + suffixCount
        if (matchedCount >= size || matchedCount >= other.size) {
            break
        }
        suffixCount++
    }
    return prefixCount to suffixCount
}

private fun hasSameCompleteText(
    sentences: List<Sentence>,
    otherSentences: List<Sentence>,
    index: Int,
    otherIndex: Int,
): Boolean {
    val text = sentences.getOrNull(index)?.completeText ?: return false
    val otherText = otherSentences.getOrNull(otherIndex)?.completeText ?: return false
    return text == otherText
}

/**
 * Finds the sentence containing [charIndex], searching from [sentenceIndex] whose text starts at [sentenceCharIndex].
 *
 * @return the index of the sentence and the index of its first character in the joined text. An index beyond the
 * text yields the last sentence.
 */
fun List<Sentence>.locateCharOffset(
    charIndex: Int,
    sentenceIndex: Int = 0,
    sentenceCharIndex: Int = 0,
): Pair<Int, Int> {
    var currentIndex = sentenceIndex
    var currentCharIndex = sentenceCharIndex
    while (currentIndex < size) {
        val nextCharIndex = this[currentIndex].length + currentCharIndex
        if (charIndex < nextCharIndex) {
            return currentIndex to currentCharIndex
        }
        currentIndex++
        currentCharIndex = nextCharIndex
    }
    // Reached only when charIndex is at or past the end. currentCharIndex is then the text length,
    // so this is where the last sentence starts.
    return lastIndex to (currentCharIndex - last().length)
}

fun List<Sentence>.joinText(): String = joinToString(separator = "", transform = Sentence::completeText)

/** Concatenates the sentence lists, putting [separator] in front of the first sentence of every list but the first. */
fun List<List<Sentence>>.joinWithSeparator(separator: String): List<Sentence> {
    if (isEmpty()) {
        return emptyList()
    }
    // The first list is kept unchanged.
    return reduce { joined, sentences -> joined + sentences.withLeadingSeparator(separator) }
}

private fun shiftHighlights(
    sentences: List<Sentence>,
    textChange: TextChange,
): List<Sentence.GlossaryHighlight>? {
    // Growth of the text. E.g. replacing 2 chars with 5 gives +3.
    val delta = textChange.replaceWith.length - (textChange.endIndex - textChange.startIndex)

    var cumulativeIndex = 0
    val newHighlights = buildList {
        sentences.forEach { sentence ->
            val sentenceOffset = cumulativeIndex
            cumulativeIndex += sentence.length
            addAll(
                sentence.glossaryHighlights?.mapNotNull { highlight ->
                    val range = highlight.range
                    // The range becomes relative to the merged text by adding where the sentence
                    // starts in it.
                    val newRange = range + sentenceOffset
                    when {
                        // Change is after the highlight, so we don't need to do anything.
                        newRange.last < textChange.startIndex -> highlight.copy(range = newRange)
                        // Change is before the highlight, so we need to shift it.
                        newRange.first >= textChange.endIndex ->
                            highlight.copy(range = newRange + delta)

                        // Change overlaps the highlight, so we don't highlight it anymore
                        else -> return@mapNotNull null
                    }
                } ?: emptyList(),
            )
        }
    }

    // Never null here, even when no sentence had highlights.
    return newHighlights
}

/** Updates the sentences to [newText], using [textChange] if it leads to [newText], otherwise a calculated one. */
fun List<Sentence>.updateText(newText: String, textChange: TextChange?): List<Sentence> {
    if (isEmpty()) {
        return emptyList()
    }
    val currentText = joinText()
    if (currentText == newText) {
        return this
    }
    val change =
        textChange?.takeIf { it.applyTo(currentText) == newText } ?: currentText.calculateTextChange(newText)
    return applyTextChange(change)
}

private fun List<Sentence>.withLeadingSeparator(separator: String): List<Sentence> =
    mapIndexed { i, sentence ->
        if (i == 0) {
            // Highlight ranges are relative to completeText, which now starts with the separator,
            // so they move by its length.
            sentence.copy(
                prefix = separator + sentence.prefix,
                glossaryHighlights =
                    sentence.glossaryHighlights?.map { it.copy(range = it.range + separator.length) },
            )
        } else {
            sentence
        }
    }
