// A grammar that wraps a single grammar.
package app.grammar

interface ContentSource {
    val grammar: Grammar
}
