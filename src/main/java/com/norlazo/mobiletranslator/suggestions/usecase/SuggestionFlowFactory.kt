package com.norlazo.mobiletranslator.suggestions.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.Translation
import suggestion.model.SuggestionTarget
import suggestion.model.SuggestionType
import suggestion.sentenceTargetAt
import suggestion.wordTargetAt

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
    ) = translator.stateFlow { state ->
        when (val resultState = state.resultState) {
            is Translation.TranslationError -> error
            is Translation.Translated -> when(suggestionType) {
                // Word targets also depend on the effective target language from the style.
                SuggestionType.WORD -> wordTargetAt(
                    resultState = resultState,
                    position = position,
                    effectiveTargetLanguage = state.style,
                )

                SuggestionType.SENTENCE -> sentenceTargetAt(
                    resultState = resultState,
                    position = position,
                )
            }?.let(done) ?: error
        }
    }
}
