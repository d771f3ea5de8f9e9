package app.grammar

/**
 * A sequence represents multiple grammars that are concatenated.
 * Nested sequences among the source grammars are flattened into this one.
 */
class SequenceGrammar(
    sourceGrammars: List<Grammar>
) : Grammar(), GrammarList {

    override val grammars: List<Grammar>

    /**
     * One level of unpacking is enough, because a nested sequence was already flattened when it
     * was built. For example, [Seq[a, b], c] becomes [a, b, c].
     */
    init {
        val grammarList = mutableListOf<Grammar>()
        for (grammar in sourceGrammars) {
            when (grammar) {
                is SequenceGrammar -> grammarList.addAll(grammar.grammars)
                else -> grammarList.add(grammar)
            }
        }
        grammars = grammarList
    }
}
