package app.translate.model

import com.norlazo.mobiletranslator.core.model.commonPrefixLength
import com.norlazo.mobiletranslator.core.model.commonSuffixLength

/**
 * A simple but efficient compare function that is used to calculate the difference between two strings.
 *
 * The assumption is, that a change always appears in the middle of a text and is surrounded by sequences of matching characters.
 *
 * E.g. the strings "Hello" and "Hallo" share the commonPrefixLength of 1 ("H") and a commonSuffixLength of 3 ("llo")
 *      resulting in `TextChange(1, 2, "a")`.
 * @receiver the text before the change.
 * @param newText the text after the change.
 */
fun String.calculateTextChange(newText: String): TextChange {
    val commonPrefixLength = commonPrefixLength(newText)
    return when {
        // newText is a prefix of the old text, so the tail was deleted. E.g. "Hello" to "Hel"
        // gives TextChange(3, 5, "").
        commonPrefixLength == newText.length -> {
            when {
                commonPrefixLength == length -> TextChange.empty
                else -> TextChange(commonPrefixLength, length, "")
            }
        }

        // The old text is a prefix of newText, so text was appended at the end. E.g. "Hel" to
        // "Hello" gives TextChange(3, 3, "lo").
        commonPrefixLength == length -> {
            TextChange(commonPrefixLength, commonPrefixLength, newText.drop(commonPrefixLength))
        }

        else -> {
            // The suffix is capped so it cannot overlap the prefix in either string. E.g. "aXa" to
            // "aXYXa" has prefix 2 and suffix 2, capped to 1, giving TextChange(2, 2, "YX").
            val maxSharedSuffixLength =
                commonSuffixLength(newText).coerceAtMost(length - commonPrefixLength)
                    .coerceAtMost(newText.length - commonPrefixLength)

            TextChange(
                commonPrefixLength,
                length - maxSharedSuffixLength,
                newText.substring(commonPrefixLength, newText.length - maxSharedSuffixLength),
            )
        }
    }
}
