package app.grammar

/**
 * An alternation represents multiple grammars that are alternatives of each other.
 */
class AlternationGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarList {
    override val grammars: List<Grammar>

    /**
     * Only nested alternations are unpacked, while a sequence or group stays one alternative. For
     * example, [Alt[a, b], c] gives [a, b, c].
     */
    init {
        val grammarList = mutableListOf<Grammar>()
        for (grammar in sourceGrammars) {
            when (grammar) {
                is AlternationGrammar -> grammarList.addAll(grammar.grammars)
                else -> grammarList.add(grammar)
            }
        }
        grammars = grammarList
    }
}
