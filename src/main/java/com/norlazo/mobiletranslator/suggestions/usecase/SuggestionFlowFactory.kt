package com.norlazo.mobiletranslator.suggestions.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import suggestion.model.SuggestionTarget
import suggestion.model.SuggestionType
import suggestion.model.sentenceTargetAt
import suggestion.model.wordTargetAt

/**
 * Builds a flow over the translator state for a given position in the translated text.
 * It yields what [done] returns for the suggestion target found at the given position, or
 * [error] if the translation failed, no target is found or [done] returns null.
 */
class SuggestionFlowFactory(
    private val translator: TranslatorStore,
) {
    /**
     * A null from done falls back to error, the same as when no target is found.
     */
    fun <T> suggestFlow(
        position: Int,
        suggestionType: SuggestionType,
        done: (SuggestionTarget) -> T?,
        error: T,
    ) = translator.mapState { state ->
        when (val resultState = (state as TranslationScreenState).resultState) {
            is TranslationResult.TranslationError -> error
            is TranslationResult.Translated -> when(suggestionType) {
                // Word targets also depend on the effective target language from the style.
                SuggestionType.WORD -> resultState.wordTargetAt(
                    cursorSourcePosition = position,
                    outputLanguage = state.style,
                )

                SuggestionType.SENTENCE -> resultState.sentenceTargetAt(
                    cursorSourcePosition = position,
                )
            }?.let(done) ?: error
        }
    }
}
