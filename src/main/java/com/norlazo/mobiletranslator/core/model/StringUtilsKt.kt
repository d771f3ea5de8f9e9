/*
 * Counts matching characters at the start or end of two strings, dropping one from the count when
 * the last matched position starts a surrogate pair; also turns spaces into no-break spaces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.norlazo.mobiletranslator.core.model

fun CharSequence.commonPrefixLength(
    other: CharSequence,
    ignoreCase: Boolean = false,
): Int {
    val commonLength = minOf(length, other.length)

    var prefixLength = 0
    while (prefixLength < commonLength && this[prefixLength].equals(other[prefixLength], ignoreCase)) {
        prefixLength++
    }

    // Example: "a😀" and "a😃" share 'a' and the same high surrogate, giving 2; a pair starts at
    // index 1, so the result is 1.
    return if (this.hasSurrogatePairAt(prefixLength - 1) || other.hasSurrogatePairAt(prefixLength - 1)) prefixLength - 1 else prefixLength
}

fun CharSequence.commonSuffixLength(
    other: CharSequence,
    ignoreCase: Boolean = false,
    maxLength: Int = Integer.MAX_VALUE,
): Int {
    val thisLen = this.length
    val otherLen = other.length
    val commonLength = minOf(thisLen, otherLen)

    var suffixLength = 0
    while (suffixLength < commonLength &&
        this[thisLen - suffixLength - 1].equals(
            other[otherLen - suffixLength - 1],
            ignoreCase,
        ) &&
        suffixLength < maxLength
    ) {
        suffixLength++
    }

    // Checks the char just before the matched suffix; if a pair starts there, the matched low
    // surrogate is removed from the count.
    return if (this.hasSurrogatePairAt(thisLen - suffixLength - 1) ||
        other.hasSurrogatePairAt(
            otherLen - suffixLength - 1,
        )
    ) {
        suffixLength - 1
    } else {
        suffixLength
    }
}

fun String.normalizeSpaces(): String = replace(' ', '\u00A0')
