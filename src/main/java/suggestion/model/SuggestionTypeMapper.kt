/*
 * Converts suggestion types to and from alternative types, pairing WORD with WORD and SENTENCE
 * with TEXT_UNIT.
 */
package suggestion.model

import app.annotation.AlternativeType2

fun SuggestionType.toTextUnitType() = when (this) {
    SuggestionType.WORD -> AlternativeType2.WORD
    SuggestionType.SENTENCE -> AlternativeType2.TEXT_UNIT
}

fun AlternativeType2.toSuggestionType() = when (this) {
    AlternativeType2.WORD -> SuggestionType.WORD
    AlternativeType2.TEXT_UNIT -> SuggestionType.SENTENCE
}
