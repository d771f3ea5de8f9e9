// Stand-in for the translation service, for tests and the start command: the improved text Write's jobs get.
package stubs.server

object WriteImprover {
    private val contractions = listOf("do not" to "don't", "does not" to "doesn't", "cannot" to "can't", "it is" to "it's", "I am" to "I'm", "we are" to "we're", "thank you" to "thanks")
    private val repeated = Regex("""(?<!\p{L})(\p{L}+)(?:[ \t]+\1)+(?!\p{L})""", RegexOption.IGNORE_CASE)
    private val sentenceStart = Regex("""(^|[.!?]\s+|\n\s*)(\p{Ll})""")

    /** Mends double spaces, drops a repeated word, capitalises sentence starts; a formal style expands contractions, any other contracts. */
    fun improve(text: String, style: String?): String {
        var t = text.replace(Regex(" {2,}"), " ")
        t = repeated.replace(t) { it.groupValues[1] }
        t = sentenceStart.replace(t) { it.groupValues[1] + it.groupValues[2].uppercase() }
        if (style == null || style == "default") return t
        val expand = style == "business" || style == "academic"
        for ((long, short) in contractions) {
            val (from, to) = if (expand) short to long else long to short
            t = Regex("(?<!\\p{L})" + Regex.escape(from) + "(?!\\p{L})", RegexOption.IGNORE_CASE).replace(t) { m ->
                if (m.value[0].isUpperCase()) to.replaceFirstChar(Char::uppercaseChar) else to
            }
        }
        return t
    }
}
