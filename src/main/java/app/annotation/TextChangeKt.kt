/*
 * Reduces an old/new string pair to one contiguous TextChangeOperation by trimming their common
 * prefix and suffix. It wraps that operation in a FieldEvent for a field unless the operation
 * changes nothing. The prefix and suffix helpers back off one character rather than end inside a
 * surrogate pair.
 */
package app.annotation

import albeza.FieldEvent
import albeza.FieldName
import albeza.TextChangeOperation
import albeza.TextRange
import kotlin.math.min

/** Builds a minimal contiguous change (prefix + suffix trim). */
internal fun String.diffToChange(newText: String): TextChangeOperation {
    val prefix = commonPrefixLength(this, newText)
    // Here the new text is a prefix of the old. Equal strings give the (0,0) empty-text form that
    // isNoOp recognizes; otherwise the old tail is deleted.
    if (prefix == newText.length) {
        return when {
            prefix == length -> TextChangeOperation(
                range = TextRange(0, 0),
                text = ""
            ) // no-op
            else -> TextChangeOperation(
                range = TextRange(prefix, length),
                text = ""
            ) // pure delete
        }
    }
    if (prefix == length) {
        return TextChangeOperation(
            range = TextRange(prefix, prefix),
            text = newText.substring(prefix)
        ) // pure insert
    }
    // The suffix is capped so it cannot overlap the prefix in either string. For "aba" to "abba"
    // the prefix is 2 and the suffix 2, capped to 1, which gives an insert of "b" at (2,2).
    val maxSuffix = min(commonSuffixLength(this, newText), min(length - prefix, newText.length - prefix))
    return TextChangeOperation(
        range = TextRange(prefix, length - maxSuffix),
        text = newText.substring(prefix, newText.length - maxSuffix)
    ) // replace [prefix, end) with new[..end)
}

private fun commonPrefixLength(a: CharSequence, b: CharSequence, ignoreCase: Boolean = false): Int {
    val n = min(a.length, b.length)
    var i = 0
    while (i < n && a[i].equals(b[i], ignoreCase)) i++
    return when {
        // If the match stops just after a high surrogate, stepping back keeps the change from
        // splitting a surrogate pair.
        a.hasSurrogatePairAt(i - 1) || b.hasSurrogatePairAt(i - 1) -> i - 1
        else -> i
    }
}

/** Length of common suffix across [a] and [b], but never greater than [maxLength]. */
private fun commonSuffixLength(
    a: CharSequence,
    b: CharSequence,
    ignoreCase: Boolean = false,
    maxLength: Int = Int.MAX_VALUE
): Int {
    val n = min(a.length, b.length)
    var i = 0
    while (i < n && a[a.length - 1 - i].equals(b[b.length - 1 - i], ignoreCase) && i < maxLength) i++
    return when {
        a.hasSurrogatePairAt(a.length - i - 1) || b.hasSurrogatePairAt(b.length - i - 1) -> i - 1
        else -> i
    }
}

fun TextChangeOperation.isNoOp(): Boolean = when (val r = range) {
    null -> false
    else -> r.end == r.start && text.isEmpty()
}

/** Produces a FieldEvent from content change (old vs new state) */
internal fun ItaField.buildChangeFor(
    newText: String
): FieldEvent? {
    return content.buildFieldChange(fieldName, newText)
}

fun String.buildFieldChange(
    fieldName: FieldName,
    newText: String
): FieldEvent? {
    val change = diffToChange(newText)
    return when {
        // Unchanged text produces no event rather than an empty one.
        change.isNoOp() -> null
        else -> FieldEvent(
            field_name = fieldName,
            text_change_operation = change
        )
    }
}

internal fun emptyChange(): FieldEvent = FieldEvent(
    field_name = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
    text_change_operation = "".diffToChange("")
)
