package suggestion.model

import com.norlazo.mobiletranslator.common.model.TranslationResult

/**
 * The part of a translation that a suggestion applies to, with the text it replaces
 */
data class SuggestionTarget(
    val textRange: TextRange,
    val sentenceIndex: Int,
    val translation: TranslationResult.Translated,
    val suggestionType: SuggestionType,
    val targetTranslation: String = "",
    val translationBeforeTarget: String = "",
) {
    companion object {
        /**
         * Cursor 0, empty range and empty translation, with the empty-string defaults for the text
         * fields.
         */
        private val EMPTY: SuggestionTarget = SuggestionTarget(
            textRange = TextRange.atPosition(0),
            sentenceIndex = 0,
            translation = TranslationResult.Translated.empty,
            suggestionType = SuggestionType.WORD,
        )
    }

    /**
     * The cursor position at which this target was found, not a character of the replaced range.
     */
    val targetPosition: Int get() = textRange.targetPosition

    /**
     * Return whether this equals [suggestionTarget] except with the [TextRange.targetPosition] changed.
     */
    fun isSameTargetAs(suggestionTarget: SuggestionTarget): Boolean =
        this == suggestionTarget.copy(
            textRange = suggestionTarget.textRange.copy(targetPosition = textRange.targetPosition)
        )
}
