package app.grammar

/**
 * A grammar holding a string [value].
 */
class ValueGrammar(
    val value: String
) : Grammar()
