/*
 * Applies a chosen suggestion to the current translation and reports the outcome as a flow of the
 * caller's type. For a word suggestion, suggest builds a sentence request from the translator
 * state, the glossary settings and the neighbouring sentences, fetches a completion through the
 * repository and writes the changed sentence back to the store. For a sentence suggestion, the
 * suggested sentence replaces the old one locally. Both paths end in the store's replaceEntries,
 * and SuggestionFlow with SuggestionFlowCollector turns each Result into a call of error or done.
 */
package com.norlazo.mobiletranslator.suggestions.usecase

import com.norlazo.flowfeedback.util.curriedFirst
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.effectiveSourceLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.fold
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.SuggestionsRepository
import com.norlazo.mobiletranslator.deeplapi.util.collectContext
import com.norlazo.mobiletranslator.deeplapi.util.extractPreview
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import app.splittext.CommonJobParams
import app.splittext.TranslationJobFactory.createSentenceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.jalletor.TransformationUtils.collectChangedRanges
import suggestion.model.Suggestion
import app.translate.model.Sentence
import app.translate.model.getLanguageTag

class SuggestionUseCase(
    private val suggestionsService: DeeplApiRepository,
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val translator: TranslatorStore,
) {
    fun <R> suggest(
        suggestion: Suggestion,
        error: (Suggestion, ApiError) -> R,
        done: (Suggestion, TranslationResult.Translated) -> R,
    ): Flow<R> {
        // The translator state is read inside the lambda, so the request uses the store as it is
        // when the lambda runs, not when suggest is called.
        val flow = suggestionsService.transformFlow(SuggestionsRepository.defaultUseCase) { repository: SuggestionsRepository ->
            dispatchSuggestion(suggestion, translator.state, repository)
        }
        return SuggestionFlow(flow, error, suggestion, done)
    }

    // Maps each result to [error] or [done], with the suggestion bound as their first argument.
    private class SuggestionFlow<R>(
        private val flow: Flow<Result<TranslationResult.Translated, ApiError>>,
        private val error: (Suggestion, ApiError) -> R,
        private val suggestion: Suggestion,
        private val done: (Suggestion, TranslationResult.Translated) -> R
    ) : Flow<R> {
        /**
         * Each collect wraps its collector afresh, so several collectors do not share a wrapper.
         */
        override suspend fun collect(collector: FlowCollector<R>) {
            flow.collect(SuggestionFlowCollector(collector, error, suggestion, done))
        }
    }

    private class SuggestionFlowCollector<R>(
        private val collector: FlowCollector<R>,
        private val error: (Suggestion, ApiError) -> R,
        private val suggestion: Suggestion,
        private val done: (Suggestion, TranslationResult.Translated) -> R
    ) : FlowCollector<Result<TranslationResult.Translated, ApiError>> {
        override suspend fun emit(value: Result<TranslationResult.Translated, ApiError>) {
            collector.emit(value.fold(error.curriedFirst(suggestion), done.curriedFirst(suggestion)))
        }
    }

    private suspend fun dispatchSuggestion(
        suggestion: Suggestion,
        state: TranslationScreenState,
        repository: SuggestionsRepository
    ): Result<TranslationResult.Translated, ApiError> {
        // Only a Word suggestion makes a repository request; a Sentence suggestion is handled
        // without the repository or the state.
        return when (suggestion) {
            is Suggestion.Word ->
                suggestion.translateSentenceSuggestion(state, repository)
            is Suggestion.Sentence ->
                suggestion.translateWordSuggestion()
        }
    }

    // Requests the rest of the sentence starting with the suggested word and puts it into the translation.
    private suspend fun Suggestion.Word.translateSentenceSuggestion(
        state: TranslationScreenState,
        repository: SuggestionsRepository
    ): Result<TranslationResult.Translated, ApiError> {
        val translation = suggestionTarget.translation
        val sentenceIndex = suggestionTarget.sentenceIndex
        val sentences = suggestionTarget.translation.inputSentences
        // The translation up to the target plus the suggested word becomes partialTranslation, so
        // the completion starts from the user's choice.
        val text = suggestionTarget.translationBeforeTarget + suggestedTranslation
        val sourceAsString = state.effectiveSourceLanguage
        val target = state.style

        // sentenceIndex must be a valid index into inputSentences; otherwise this throws instead
        // of returning a Result.Error.
        val sentenceToImprove = sentences[sentenceIndex].text
        // The neighbouring sentences are passed as context before and a preview after, which gives
        // the request text on both sides of the sentence being improved.
        val context = sentences.collectContext(sentenceIndex, Sentence::text)
        val preview = sentences.extractPreview(sentenceIndex, Sentence::text)

        val formality = state.formality?.value
        val noFormality = state.style.hasNoFormality
        val dialectAsString = state.style.getLanguageTag()

        val commonJobParams = CommonJobParams(
            formality = formality,
            transcribe = noFormality,
            outputRegion = dialectAsString,
            inputLanguage = sourceAsString,
            outputLanguage = target,
            activeGlossary = glossarySettingsProvider.readFirst().selectedGlossary(),
        )
        val job = createSentenceRequest(
            sourceLanguage_languageEn = sourceAsString,
            outputLanguage = target,
            partialTranslation = text,
            sentence = sentenceToImprove,
            contextBefore = context,
            contextAfter = preview,
            commonJobParams = commonJobParams
        )
        val translatorResult = repository.fetchSuggestions(job)

        // Only a success is transformed, and the store is updated only then; an ApiError passes
        // through unchanged and reaches the error callback.
        return translatorResult.mapSuccessSuspend { suggestion ->
            val sentence = suggestion.sentence

            // Only the sentence at sentenceIndex is replaced. For example, with three output
            // sentences and index 1, the result is the old first sentence, the new second one and
            // the old third one.
            val updatedSentences = translation.outputSentences.mapIndexed { i, s ->
                if (i == sentenceIndex) {
                    val newHighlights =
                        sentence.glossaryHighlights?.collectChangedRanges(s.prefix.length)
                    // The copy keeps the existing sentence's prefix and any other fields, and
                    // changes only the text, the transcription and the highlights.
                    s.copy(
                        text = sentence.text,
                        transcription = sentence.transcription,
                        glossaryHighlights = newHighlights
                    )
                } else {
                    s
                }
            }

            // replaceEntries must return TranslationResult.Translated here, or this cast throws.
            translator.replaceEntries(
                input = translation.inputSentences,
                output = updatedSentences,
            ) as TranslationResult.Translated
        }
    }

    /**
     * No request is made here, so the result is always a Success unless the cast below throws.
     */
    private suspend fun Suggestion.Sentence.translateWordSuggestion(): Result<TranslationResult.Translated, ApiError> {
        val translation = suggestionTarget.translation
        val sentenceIndex = suggestionTarget.sentenceIndex

        // If sentenceIndex matches no output position, no sentence is replaced and the list is
        // written back unchanged.
        val updatedSentences = suggestionTarget.translation.outputSentences.mapIndexed { i, s ->
            if (i == sentenceIndex) suggestedSentence else s
        }

        return (translator.replaceEntries(
            input = translation.inputSentences,
            output = updatedSentences
        ) as TranslationResult.Translated).let { Result.Success(it) }
    }
}
