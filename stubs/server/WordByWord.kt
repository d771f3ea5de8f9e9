// Stand-in for the translation service, for tests and the start command: word-by-word translation and continuing a given prefix.
package stubs.server

class WordByWord(private val words: WordList) {
    /**
     * Translates each word; the word at [altWord] takes its [alt]-th alternative. A source term of [terms] (a glossary's
     * entries) is replaced by its target term as a whole.
     */
    fun translate(text: String, source: String, target: String, formal: Boolean, altWord: Int = -1, alt: Int = 0,
                  terms: Map<String, String> = emptyMap()): String {
        if (terms.isNotEmpty()) {
            val term = Regex(terms.keys.sortedByDescending { it.length }.joinToString("|", "\\b(", ")\\b") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
            val parts = term.split(text)
            val found = term.findAll(text).map { m -> terms.entries.first { it.key.equals(m.value, ignoreCase = true) }.value }.toList()
            return parts.mapIndexed { i, part -> translate(part, source, target, formal) + found.getOrElse(i) { "" } }.joinToString("")
        }
        var n = 0
        return WordList.WORD.replace(text) { m ->
            val options = words.options(m.value, source, target, formal)
            options[if (n++ == altWord) alt % options.size else 0]
        }
    }

    /** Keeps [prefix] as written and appends what follows it in [full], word for word. */
    fun continueFrom(prefix: String, full: String): String {
        val typed = WordList.WORD.findAll(prefix).toList()
        val fullWords = WordList.WORD.findAll(full).toList()
        if (typed.isEmpty() && prefix.isBlank()) return prefix + full
        if (prefix.last().isLetter()) {
            val last = typed.last().value
            val word = fullWords.getOrNull(typed.size - 1)
            if (word != null && word.value.startsWith(last, ignoreCase = true)) return prefix + full.substring(word.range.first + last.length)
        }
        val next = fullWords.getOrNull(typed.size) ?: return prefix
        return prefix + (if (prefix.last().isWhitespace()) "" else " ") + full.substring(next.range.first)
    }

    /** Index of the word the cursor stands in or before, and where that word starts in [text]. */
    fun wordAt(text: String, cursor: Int): Pair<Int, Int> {
        val before = text.take(cursor)
        val k = WordList.WORD.findAll(before).count() - if (before.lastOrNull()?.isLetter() == true) 1 else 0
        return k to (WordList.WORD.findAll(text).elementAtOrNull(k)?.range?.first ?: before.length)
    }
}
