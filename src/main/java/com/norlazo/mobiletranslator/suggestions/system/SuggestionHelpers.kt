package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.mobiletranslator.common.Translator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.translate.model.TargetLanguage
import suggestion.model.SuggestionType

/**
 * Word suggestions allow twice as many entries as sentence suggestions: 10 against 5.
 */
fun SuggestionType.suggestionLimitFor(): Int =
    when (this) {
        SuggestionType.WORD -> 10
        SuggestionType.SENTENCE -> 5
    }

fun TargetLanguage.suggestionModesFor(): List<SuggestionType> =
    when (this) {
        // ZH and ZH_HANT targets get sentence suggestions only. Every other target gets word mode
        // first, then sentence mode.
        TargetLanguage.ZH,
        TargetLanguage.ZH_HANT,
        -> listOf(SuggestionType.SENTENCE)

        else ->
            listOf(
                SuggestionType.WORD,
                SuggestionType.SENTENCE,
            )
    }

// Emits translation changes, skipping repeats of the same translation
fun Translator.observeSuggestionState(): Flow<SuggestionsReducer2.SuggestionEvent.TranslationChanged> =
    mapState { state ->
        SuggestionsReducer2.SuggestionEvent.TranslationChanged(
            translation = state.resultState,
            style = state.style,
        )
    }.flow
        .distinctUntilChangedBy { event -> event.translation }
