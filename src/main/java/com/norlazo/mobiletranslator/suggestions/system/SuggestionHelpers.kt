/*
 * Maps suggestion types to per-type limits and target languages to the suggestion types offered,
 * with no shared state.
 */
package com.norlazo.mobiletranslator.suggestions.system

import app.translate.model.TargetLanguage
import suggestion.model.SuggestionType

fun SuggestionType.suggestionLimitFor(): Int =
    when (this) {
        SuggestionType.WORD -> 10
        SuggestionType.SENTENCE -> 5
    }

fun TargetLanguage.suggestionModesFor(): List<SuggestionType> =
    when (this) {
        // Both Chinese variants get only sentence suggestions; every other language gets word then
        // sentence.
        TargetLanguage.ZH,
        TargetLanguage.ZH_HANT,
        -> listOf(SuggestionType.SENTENCE)

        else ->
            listOf(
                SuggestionType.WORD,
                SuggestionType.SENTENCE,
            )
    }
