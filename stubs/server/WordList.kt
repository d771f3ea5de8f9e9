// Stand-in for the translation service, for tests and the start command: the word list it translates and detects with.
package stubs.server

import java.io.File

class WordList(lines: List<String>) {
    private val table = lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
    val languages: List<String> = table.first().map { it.trim().uppercase() }
    private val rows = table.drop(1)

    /** Per language: every form of a word in lower case to its row and the form as written. */
    private val index: Map<String, Map<String, Pair<List<String>, String>>> = languages.mapIndexed { col, lang ->
        lang to buildMap {
            rows.forEach { row -> row.getOrElse(col) { "" }.split('|', '/').map(String::trim).filter(String::isNotEmpty).forEach { putIfAbsent(it.lowercase(), row to it) } }
        }
    }.toMap()

    /** Languages with at least one known word in the text, with how many. */
    fun scores(text: String): Map<String, Int> =
        languages.associateWith { lang -> WORD.findAll(text).count { it.value.lowercase() in index.getValue(lang) } }.filterValues { it > 0 }

    fun detect(text: String): String? = scores(text).maxByOrNull { it.value }?.key

    /** The translations of one word, best first; an unknown word stays as it is. */
    fun options(word: String, source: String, target: String, formal: Boolean): List<String> {
        val (row, form) = index[source]?.get(word.lowercase()) ?: return listOf(word)
        val cell = row.getOrNull(languages.indexOf(target))?.split('|')
        if (source == target || cell == null) return listOf(word)
        val chosen = (if (formal && cell.size > 1) cell[1] else cell[0]).split('/').map(String::trim)
        return if (word[0].isUpperCase() && !form[0].isUpperCase()) chosen.map { it.replaceFirstChar(Char::uppercaseChar) } else chosen
    }

    companion object {
        val WORD = Regex("""\p{L}+(?:['’]\p{L}+)*""")

        /** words.tsv from the class path beside this class, else from stubs/server under the working directory. */
        fun load(): WordList {
            val text = WordList::class.java.getResourceAsStream("words.tsv")?.use { it.readBytes().decodeToString() }
                ?: File(System.getProperty("stub.words", "stubs/server/words.tsv")).readText()
            return WordList(text.lines())
        }
    }
}
