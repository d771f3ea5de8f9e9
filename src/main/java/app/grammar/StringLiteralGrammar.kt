package app.grammar

/**
 * Represents a literal string grammar, in which all contained string characters are interpreted literally.
 */
class StringLiteralGrammar(
    val value: String
) : Grammar()
