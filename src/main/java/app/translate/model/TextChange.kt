package app.translate.model

/**
 * The text change is defined as a replacement from start to end with the given `replaceWith`.
 *
 * E.g. replacing "foo" with "Foo" results in `TextChange(0, 1, "F")`.
 */
data class TextChange(
    val startIndex: Int,
    val endIndex: Int,
    val replaceWith: String,
) {
    companion object {
        /**
         * applyTextChange compares against this by equality to skip any work.
         */
        val empty = TextChange(0, 0, "")
    }

    fun applyTo(text: String): String {
        return StringBuilder().apply {
            append(text)
            // Only endIndex is clamped. A startIndex past the text makes StringBuilder.replace
            // throw.
            replace(startIndex, endIndex.coerceAtMost(text.length), replaceWith)
        }.toString()
    }
}
