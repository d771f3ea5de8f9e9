package app.grammar

/**
 * A group wraps a single [grammar].
 */
class GroupGrammar(
    override val grammar: Grammar
) : Grammar(), ContentSource
