package com.norlazo.mobiletranslator.translator.model

import app.annotation.ItaTranslatorState
import app.glossary.model.GlossaryMessage
import app.translate.model.ChangedText
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextWithChanges
import com.norlazo.mobiletranslator.common.model.SuccessfulTextTransformation
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result

/**
 * Stan translatora ITA przedstawiony jako wspólny stan ekranu tłumaczenia
 */
data class ItaTranslatorStateWrapper(
    override val inputText: TextState,
    override val inputLanguage: SourceLanguage,
    override val outputLanguage: TargetLanguage,
    override val detectedLanguage: SourceLanguage?,
    override val isLoading: Boolean,
    override val translation: TranslationResult,
    override val formality: Formality?,
    override val selectedGlossary: GlossaryMessage?,
    val itaTranslatorState: ItaTranslatorState,
) : TranslationScreenState {

    override val alternativesState: ItaTranslatorState.AlternativesState
        get() = itaTranslatorState.alternativesState

    override val textUnits: List<*>
        get() = itaTranslatorState.textUnitsState.textUnits

    override val textUnitsWithSourceSituation: List<*>
        get() = itaTranslatorState.textUnitsState.sourceTextUnits

    /**
     * Always false, whatever isLoading holds.
     */
    override val isBusy: Boolean
        get() = false

    override val result: Result<SuccessfulTextTransformation, ApiError>
        get() = when (val translationResult = translation) {
            is TranslationResult.TranslationError -> Result.Error(translationResult.error)
            is TranslationResult.Translated -> Result.Success(
                SuccessfulTextTransformation(
                    targetText = translationResult.text,
                    replacementCount = itaTranslatorState.glossaryState.replacements.size,
                )
            )
        }

    override fun combineTranslators(): List<SourceLanguage> {
        // języki źródłowe dostępne w stanie translatora
        return itaTranslatorState.languageState.availableSourceLanguages.map { it.toLanguage() }
    }

    override fun combineTranslations(): List<Formality> {
        return itaTranslatorState.formalityState.available.map { it.toFormality() }
    }

    override val selectionHighlights: TextWithChanges?
        get() {
            val replacements = itaTranslatorState.glossaryState.replacements
            // No glossary replacements gives no highlights, not an empty change list.
            if (replacements.isEmpty()) return null

            val text: String = itaTranslatorState.targetText.text
            // Each change keeps the original wording and its range in the current target text.
            val changes = replacements.map { replacement ->
                ChangedText(
                    text = replacement.original,
                    range = replacement.range,
                )
            }

            return TextWithChanges(
                text = text,
                changes = changes,
            )
        }

    override fun getHasText(): Boolean {
        // Needs both non-blank target text and at least one text unit. Whitespace-only text gives
        // false even when units exist.
        return itaTranslatorState.targetText.text.isNotBlank()
                && itaTranslatorState.textUnitsState.textUnits.isNotEmpty()
    }
}
