/*
 * Builds context around one list element: earlier texts in list order, and the next text cut to
 * 500 characters.
 */
package com.norlazo.mobiletranslator.deeplapi.util

// Collects at most 5 preceding items with at most 1000 characters in total
fun <T : Any> List<T>.collectContext(
    index: Int,
    toString: (T) -> String?,
): List<String> {
    var length = 0
    var pos = index - 1
    val collected = mutableListOf<String>()

    while (collected.size < 5) {
        val item = getOrNull(pos) ?: break
        // A null text ends the walk, so older items are skipped.
        val text = toString(item) ?: break

        length += text.length
        // The item crossing 1000 is dropped; 600 then 500 characters keeps only the 600.
        if (length > 1000) break

        collected.add(0, text)  // preserve original order
        pos--
    }

    return collected
}

fun <T : Any> List<T>.extractPreview(
    index: Int,
    toString: (T) -> String?,
): List<String> {
    val previewText = getOrNull(index + 1)
        ?.let(toString)
        ?.take(500)

    return listOfNotNull(previewText)
}
