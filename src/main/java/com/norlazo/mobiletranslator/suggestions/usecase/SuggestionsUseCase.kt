/*
 * Builds a suggestion request for one sentence of a translation, sends it through a suggestions
 * repository and turns the returned sentences into Suggestion objects. suggestionsFlow gets a
 * repository from transformFlow, reads the current TranslatorStore state and hands both to
 * suggestByType, which picks the word or sentence path. Both paths send the target's input
 * sentence with the text before and after it, the style and formality from the screen state, and
 * the glossary selected in glossarySettingsProvider. Each Result that comes back is passed to the
 * done callback on success or to the error callback on failure.
 */
package com.norlazo.mobiletranslator.suggestions.usecase

import app.splittext.CommonJobParams
import app.splittext.TranslationJobFactory
import app.jalletor.TransformationUtils.collectChangedRanges
import app.translate.model.Sentence
import app.translate.model.getLanguageCode
import app.translate.model.getLanguageTag
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.effectiveSourceLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.fold
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.SuggestionsRepository
import com.norlazo.mobiletranslator.deeplapi.util.collectContext
import com.norlazo.mobiletranslator.deeplapi.util.extractPreview
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import suggestion.model.Suggestion
import suggestion.model.SuggestionTarget
import suggestion.model.SuggestionType

// Fetches word and sentence suggestions for a suggestion target
class SuggestionsUseCase(
    private val suggestionsService: DeeplApiRepository,
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val translator: TranslatorStore
) {
    // Dispatches to the word or sentence request depending on the target's suggestion type.
    private suspend fun suggestByType(
        suggestionTarget: SuggestionTarget,
        state: TranslationScreenState,
        service: SuggestionsRepository
    ): Result<List<Suggestion>, ApiError> {
        // The when is an expression with no else branch, so every SuggestionType value must have a
        // branch for the code to compile.
        return when (suggestionTarget.suggestionType) {
            SuggestionType.WORD -> suggestWord(suggestionTarget, state, service)
            SuggestionType.SENTENCE -> suggestSentence(suggestionTarget, state, service)
        }
    }

    /**
     * Asks for whole-sentence alternatives for the input sentence at the target's index, and drops
     * any alternative that matches the translation already shown.
     */
    private suspend fun suggestSentence(
        suggestionTarget: SuggestionTarget,
        state: TranslationScreenState,
        service: SuggestionsRepository
    ): Result<List<Suggestion>, ApiError> {
        val sentences = suggestionTarget.translation.inputSentences
        val sentenceIndex = suggestionTarget.sentenceIndex
        // sentenceIndex must be a valid index into inputSentences, or the list access throws
        // before any request is sent.
        val sentence = sentences[sentenceIndex]
        val sourceLanguage = state.effectiveSourceLanguage

        // The selected glossary is read again through readFirst on each request, so a glossary
        // change applies to the next suggestion.
        val suggestionResult = service.fetchSuggestionsAlternate(
            TranslationJobFactory.createNumberedSentenceRequest(
                sourceLanguage = sourceLanguage,
                outputLanguage = state.style,
                sentence = sentence.text,
                contextBefore = sentences.collectContext(sentenceIndex) { it.text },
                contextAfter = sentences.extractPreview(sentenceIndex) { it.text },
                sentenceIndex = 4,
                commonJobParams = CommonJobParams(
                    formality = state.formality?.value,
                    transcribe = state.style.hasNoFormality,
                    outputRegion = state.style.getLanguageTag(),
                    inputLanguage = sourceLanguage,
                    outputLanguage = state.style,
                    activeGlossary = glossarySettingsProvider.readFirst().selectedGlossary()
                )
            )
        )
        // mapSuccess transforms only the success list, and the filterNot removes an alternative
        // whose text equals targetTranslation.
        return suggestionResult.mapSuccess { result ->
            result.sentences
                .filterNot { it.text == suggestionTarget.targetTranslation }
                .map {
                    // The original sentence's prefix comes first, followed by the returned prefix,
                    // or an empty string when that is null. For example, " " plus null gives " ".
                    // The length of this combined prefix is passed to collectChangedRanges for the
                    // glossary highlights.
                    val mappedPrefix = sentence.prefix + (it.prefix ?: "")
                    Suggestion.Sentence(
                        suggestedTranslation = it.text,
                        suggestionTarget = suggestionTarget,
                        suggestedSentence = Sentence(
                            prefix = mappedPrefix,
                            text = it.text,
                            transcription = it.transcription,
                            glossaryHighlights = it.glossaryHighlights?.collectChangedRanges(mappedPrefix.length)
                        )
                    )
                }
        }
    }

    /**
     * Asks for alternative continuations of the output sentence after translationBeforeTarget and
     * keeps only the new text that follows that fixed part.
     */
    private suspend fun suggestWord(
        suggestionTarget: SuggestionTarget,
        state: TranslationScreenState,
        service: SuggestionsRepository
    ): Result<List<Suggestion>, ApiError> {
        val sentences = suggestionTarget.translation.inputSentences
        val sentenceIndex = suggestionTarget.sentenceIndex
        // Uses state.target when it is not null and falls back to state.sourceText otherwise. Its
        // language code is sent as the source language, and the value itself is passed as
        // inputLanguage.
        val sourceLanguage = state.target ?: state.sourceText
        // Transcription is switched off for word requests, while the sentence path takes it from
        // the style.
        val suggestionResult = service.fetchSuggestionsAlternate(
            TranslationJobFactory.createAlternativesRequest(
                sourceLanguageCode = sourceLanguage.getLanguageCode(),
                outputLanguage = state.style.getLanguageCode(),
                sentence = sentences[sentenceIndex].text,
                contextBefore = sentences.collectContext(sentenceIndex) { it.text },
                contextAfter = sentences.extractPreview(sentenceIndex) { it.text },
                completeTranslation = suggestionTarget.translationBeforeTarget,
                commonJobParams = CommonJobParams(
                    formality = state.formality?.value,
                    transcribe = false,
                    outputRegion = state.style.getLanguageTag(),
                    inputLanguage = sourceLanguage,
                    outputLanguage = state.style,
                    activeGlossary = glossarySettingsProvider.readFirst().selectedGlossary()
                )
            )
        )
        // outputSentences is read with the same sentenceIndex, so the translation must have an
        // output sentence at that index too.
        return suggestionResult.mapSuccess { result ->
            val translatedSentence = suggestionTarget.translation.outputSentences[sentenceIndex].text
            result.sentences.mapNotNull {
                // The suggestion text is the returned sentence with its first
                // translationBeforeTarget.length characters removed. For example, with a fixed
                // part of "Ich habe" (8 characters), the result "Ich habe einen Hund" becomes "
                // einen Hund".
                val suggestion = Suggestion.Word(
                    suggestedTranslation = it.text.drop(suggestionTarget.translationBeforeTarget.length),
                    suggestionTarget = suggestionTarget
                )
                // A suggestion is dropped if nothing is left after that removal, or if the current
                // output sentence already contains the full returned text. A result identical to
                // the shown sentence is dropped for this reason.
                val wordSuggestionValid = suggestion.suggestedTranslation.isNotEmpty() &&
                    !translatedSentence.contains(it.text)
                // Returning null here is what makes mapNotNull leave out rejected suggestions, so
                // the list can be shorter than result.sentences or empty.
                if (wordSuggestionValid) {
                    suggestion
                } else {
                    null
                }
            }
        }
    }

    // Requests suggestions for the target and maps each result to the error or done callback.
    fun <T> suggestionsFlow(
        suggestionTarget: SuggestionTarget,
        error: (SuggestionTarget, ApiError) -> T,
        done: (SuggestionTarget, List<Suggestion>) -> T,
    ): Flow<T> = suggestionsService.transformFlow(SuggestionsRepository.defaultUseCase) { repository: SuggestionsRepository ->
        suggestByType(suggestionTarget, translator.state, repository)
    }.map { result ->
        result.fold(
            onSuccess = { success ->
                done(
                    suggestionTarget,
                    success
                )
            },
            onError = { failure -> error(suggestionTarget, failure) }
        )
    }
}
