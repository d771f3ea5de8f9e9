// A grammar made of several grammars.
package app.grammar

interface GrammarList {
    val grammars: List<Grammar>
}
