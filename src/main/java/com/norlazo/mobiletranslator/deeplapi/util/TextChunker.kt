/*
 * Splits a string into trimmed chunks of at most maxLen characters, cutting after a sentence end,
 * else a newline, else a space, else at maxLen.
 */
package com.norlazo.mobiletranslator.deeplapi.util

fun String.chunkText(maxLen: Int): List<String> {
    val chunks = mutableListOf<String>()
    var start = 0

    while (start < length) {
        if (start + maxLen >= length) {
            chunks += substring(start).trim()
            break
        }

        val window = substring(start, start + maxLen)
        val splitAt = start + findSplitIndex(window)

        chunks += substring(start, splitAt).trim()
        start = splitAt
    }

    return chunks
}

val sentenceEndChars: Array<Char> = arrayOf('.', '?', '!', '!', ';', ':', '？', '。', '．', '！', '\u037E')
private val newlineChars = arrayOf('\n')
private val spaceChars = arrayOf(' ')

private val separatorSets: Array<Array<Char>> = arrayOf(
    sentenceEndChars,
    newlineChars,
    spaceChars
)

fun findSplitIndex(text: String): Int {
    for (chars in separatorSets) {
        // maxOf keeps the furthest first occurrence: in "a. b? c." it picks '?' at 4, not '.' at
        // 7.
        val idx = chars.maxOf { text.indexOf(it) }
        if (idx != -1) return idx + 1      // cut *after* the separator
    }
    // Fall back to the full text
    return text.length
}
