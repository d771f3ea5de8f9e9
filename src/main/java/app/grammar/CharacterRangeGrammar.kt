// A grammar matching one character between [start] and [end], both included.
package app.grammar

class CharacterRangeGrammar(
    val start: Char,
    val end: Char
) : Grammar()
