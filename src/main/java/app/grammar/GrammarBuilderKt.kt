package app.grammar

/**
 * A group is neither a sequence nor an alternation, so its content stays one element and is not
 * flattened into an outer one.
 */
fun group(grammar: Grammar): Grammar = GroupGrammar(grammar)

/**
 * Creates a new SequenceGrammar with this grammar and the given grammar.
 * The order of the grammars in the sequence is preserved.
 * If either of the grammars is also a SequenceGrammar, its grammars are inlined into the new SequenceGrammar (not as group).
 */
fun Grammar.sequence(grammar: Grammar): Grammar {
    // Flattening happens in the SequenceGrammar constructor, so a.sequence(b).sequence(c) holds
    // [a, b, c].
    return SequenceGrammar(listOf(this, grammar))
}

/**
 * Creates a new SequenceGrammar with this grammar and a StringLiteralGrammar for the given value.
 */
fun Grammar.sequence(value: String): Grammar {
    return this.sequence(StringLiteralGrammar(value))
}

/**
 * Creates a new AlternationGrammar with this grammar and the given grammar.
 * If either of the grammars is also an AlternationGrammar, its grammars are inlined into the new AlternationGrammar (not as group).
 */
fun Grammar.alternation(grammar: Grammar): Grammar {
    return AlternationGrammar(listOf(this, grammar))
}

/**
 * Creates a new AlternationGrammar with this grammar and a StringLiteralGrammar for the given value.
 */
fun Grammar.alternation(value: String): Grammar {
    return this.alternation(StringLiteralGrammar(value))
}

/**
 * Creates a new AlternationGrammar with a StringLiteralGrammar for this value and the given grammar.
 */
fun String.alternation(grammar: Grammar): Grammar {
    // The literal comes first among the alternatives.
    return StringLiteralGrammar(this).alternation(grammar)
}

fun characterRange(start: Char, end: Char): Grammar {
    return CharacterRangeGrammar(start, end)
}
