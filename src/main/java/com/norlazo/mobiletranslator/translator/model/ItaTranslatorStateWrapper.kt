/*
 * Adapts an ItaTranslatorState to the shared TranslationScreenState interface. Simple fields are
 * copied in at construction. Alternatives, formality options, text units, glossary highlights and
 * the result are recomputed from the held itaTranslatorState on each read.
 */
package com.norlazo.mobiletranslator.translator.model

import app.annotation.ItaTranslatorState
import app.glossary.model.GlossaryMessage
import app.translate.model.ChangedText
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextWithChanges
import com.norlazo.mobiletranslator.common.model.SuccessfulTextTransformation
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result

/**
 * Stan translatora ITA przedstawiony jako wspólny stan ekranu tłumaczenia
 */
data class ItaTranslatorStateWrapper(
    val inputText: TextState2,
    val inputLanguage: SourceLanguage,
    val outputLanguage: TargetLanguage,
    val detectedLanguage: SourceLanguage?,
    val isLoading: Boolean,
    val translation: TranslationResult,
    override val formality: Formality?,
    val selectedGlossary: GlossaryMessage?,
    val itaTranslatorState: ItaTranslatorState,
) : TranslationScreenState {

    /**
     * These overrides return the constructor fields unchanged, under the interface's names.
     */
    override val component: TextState2 get() = inputText
    override val sourceText: SourceLanguage get() = inputLanguage
    override val style: TargetLanguage get() = outputLanguage
    override val target: SourceLanguage? get() = detectedLanguage
    override val isReady: Boolean get() = isLoading
    override val resultState: TranslationResult get() = translation
    override val selection: GlossaryMessage? get() = selectedGlossary

    override val position: ItaTranslatorState.AlternativesState
        get() = itaTranslatorState.alternativesState

    /**
     * Target text units are exposed as suggestions and source text units as notes.
     */
    override val suggestions: List<*>
        get() = itaTranslatorState.textUnitsState.targetTextUnits

    override val notes: List<*>
        get() = itaTranslatorState.textUnitsState.sourceTextUnits

    /**
     * Always false, whatever the held state.
     */
    override val isBusy: Boolean
        get() = false

    /**
     * An error becomes Result.Error with the same ApiError. A translation becomes Result.Success
     * whose highlight count is the number of glossary replacements, so 3 replacements give
     * numGlossaryHighlights = 3.
     */
    override val result: Result<SuccessfulTextTransformation, ApiError>
        get() = when (val translationResult = translation) {
            is TranslationResult.TranslationError -> Result.Error(translationResult.error)
            is TranslationResult.Translated -> Result.Success(
                SuccessfulTextTransformation(
                    transformedText = translationResult.text,
                    numGlossaryHighlights = itaTranslatorState.glossaryState.replacements.size,
                )
            )
        }

    override val alternatives: List<SourceLanguage>
        // języki źródłowe dostępne w stanie translatora
        get() = itaTranslatorState.languageState.availableInputLanguages.map { it.toLanguage() }

    /**
     * Mapped by enum name through valueOf, which throws if a name has no match.
     */
    override val history: List<Formality>
        get() = itaTranslatorState.formalityState.availableFormalities.map { it.toFormality() }

    override val highlights: TextWithChanges?
        get() {
            val replacements = itaTranslatorState.glossaryState.replacements
            // With no replacements the result is null, not an empty change list.
            if (replacements.isEmpty()) return null

            val text: String = itaTranslatorState.targetText.value
            // One ChangedText per replacement, keeping its original text and range, so two
            // replacements give two changes over the same target text.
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

    /**
     * True only when the target text has a non-whitespace character and at least one target text
     * unit exists, so text made only of spaces gives false.
     */
    override val isExpanded: Boolean
        get() = itaTranslatorState.targetText.value.isNotBlank()
                && itaTranslatorState.textUnitsState.targetTextUnits.isNotEmpty()
}
