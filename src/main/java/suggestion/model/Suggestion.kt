package suggestion.model

import com.norlazo.mobiletranslator.common.model.TranslationResult

/**
 * A suggested replacement for part of a translation, bound to the [SuggestionTarget] it applies to.
 */
sealed interface Suggestion {
    /**
     * Information about the suggestion target
     */
    val suggestionTarget: SuggestionTarget

    /**
     * The suggested translation; for sentences, this is the entire string; for words, it is the
     * suggested word.
     */
    val suggestedTranslation: String

    /**
     * A suggestion that replaces a whole sentence of the translation.
     */
    data class Sentence(
        override val suggestedTranslation: String,
        override val suggestionTarget: SuggestionTarget,
        val suggestedSentence: app.translate.model.Sentence,
    ) : Suggestion {
        /**
         * All fields except the target are kept.
         */
        override fun withTarget(suggestionTarget: SuggestionTarget): Sentence {
            return copy(suggestionTarget = suggestionTarget)
        }
    }

    /**
     * A suggestion that replaces a single word of the translation.
     */
    data class Word(
        override val suggestedTranslation: String,
        override val suggestionTarget: SuggestionTarget,
    ) : Suggestion {
        override fun withTarget(suggestionTarget: SuggestionTarget): Word {
            return copy(suggestionTarget = suggestionTarget)
        }
    }

    /**
     * Move this suggestion's target onto [translation] and bind [suggestions] to the new target;
     * the entry equal to this suggestion is rebuilt from the old target instead.
     *
     * @return a pair of the new suggestion target and the new suggestions
     */
    fun buildSuggestions(
        suggestions: List<Suggestion>,
        translation: TranslationResult.Translated,
    ): Pair<SuggestionTarget, List<Suggestion>> {
        // Captured before building the new target; the entry equal to this suggestion is rebuilt
        // from the old target's text.
        val oldTarget = suggestionTarget

        // The new range keeps the old start and spans the suggested translation
        val oldRangeToSet = oldTarget.textRange.sourceTextRange
        // The range keeps the old start and its end is start plus the suggestion's length, e.g.
        // start 10 and "Hallo" give 10..15.
        val rangeToSet = IntRange(
            oldRangeToSet.first,
            oldRangeToSet.first + suggestedTranslation.length,
        )
        // Only range, translation and replaced text change; cursor, sentence index and type carry
        // over.
        val newTarget =
            oldTarget.copy(
                textRange = oldTarget.textRange.copy(sourceTextRange = rangeToSet),
                translation = translation,
                targetTranslation = suggestedTranslation,
            )
        // Entries structurally equal to this suggestion are not rebound; they become a suggestion
        // holding the text now replaced, so it can be chosen back.
        return newTarget to suggestions.map { it.takeIf { this != it }?.withTarget(newTarget)
            ?: when (oldTarget.suggestionType) {
                // The rebuilt word suggestion offers the word the old target replaced.
                SuggestionType.WORD -> Word(oldTarget.targetTranslation, newTarget)
                // Reads the old translation's sentence at the old index, so that index must be
                // valid there.
                SuggestionType.SENTENCE ->
                    oldTarget.translation.outputSentences[oldTarget.sentenceIndex].let {
                        Sentence(it.text, newTarget,
                            oldTarget.translation.outputSentences[oldTarget.sentenceIndex])
                    }
            }
        }
    }

    /**
     * Return a copy of this suggestion bound to [suggestionTarget].
     */
    fun withTarget(suggestionTarget: SuggestionTarget): Suggestion
}
