/*
 * Turns OCR-recognized text blocks into a stream of translation states that follows the
 * translator's current language and style settings. The translator's state flow is filtered and
 * reduced to a request built from the cleaned block texts. Each new distinct request starts a
 * streamed transformation, and a newer request cancels the older one. Successful results are
 * paired back with their source blocks, reported to the saved-translations controller, wrapped in
 * a done state and passed through the caller's mapper.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.deeplapi.usecase.streamTransformation
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.ocr.model.OcrRecognizerType
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.model.TranslatedTextBlock
import com.norlazo.mobiletranslator.ocr.model.TranslationState
import com.norlazo.mobiletranslator.ocr.model.toLanguageSupport
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import app.features.FeatureGate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import app.jalletor.LanguageParameters
import app.jalletor.TranslationRequest
import com.google.mlkit.vision.text.Text

/**
 * Holds the translator store that supplies the settings, the transformation use case that performs
 * requests, and the controller that receives successful translations.
 */
class OcrTranslationUseCase(
    private val translator: TranslatorStore,
    private val textTransformationUseCase: TextTransformationUseCase,
    private val translationHistoryService: SavedTranslationsController,
) {
    /**
     * The mapper lets each caller choose its own output type; it is applied both to the
     * Translating state emitted at the start of each request and to every Done state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <R> translate(
        textBlocks: List<Text.TextBlock>,
        mapper: (TranslationState) -> R,
    ): RecoverableFlow<R> {
        // Captured once per call, so the recognizer check below always compares against the
        // settings in place when translate was invoked.
        val initialState = translator.state
        // Each block keeps its original object next to the cleaned text. Runs of two or more
        // whitespace characters are deleted outright, remaining newlines become spaces, and the
        // ends are trimmed, so "a  b\nc" becomes "ab c".
        val textBlocksWithTrimmedText = textBlocks.map { it to it.text.replace("\\s{2,}".toRegex(), "").replace("\n", " ").trim() }
        val stateFlow =
            translator
                .mapState { it }
                .recoveredFlow()
                .map { it as TranslationScreenState }
                .filter {
                    // States whose source language isn't supported are skipped rather than ending
                    // the flow.
                    it.sourceText.toLanguageSupport() == SupportStatus.SUPPORTED
                }
                // Stops once the source language needs a different recognizer than at the start.
                .takeWhile { OcrRecognizerType.recognizerTypesFor(initialState.sourceText) == OcrRecognizerType.recognizerTypesFor(it.sourceText) }
                .map { state ->
                    TranslationRequest(
                        texts = textBlocksWithTrimmedText.map { it.second },
                        languageParameters =
                            LanguageParameters(
                                inputLanguage = state.sourceText,
                                outputLanguage = state.style,
                                formality = state.formality,
                            ),
                        targetGlossary = state.selection,
                    )
                }.distinctUntilChanged()
                .flatMapLatest { request ->
                    textTransformationUseCase
                        .streamTransformation(
                            product = FeatureGate.Translator,
                            request = request,
                        ).map { result ->
                            when (result) {
                                is Result.Error -> Result.Error(TranslationResult.TranslationError(result.error))
                                is Result.Success -> {
                                    // zip pairs blocks and results by index and stops at the
                                    // shorter list, so any extra entries on either side are
                                    // dropped.
                                    val translatedBlocks =
                                        textBlocksWithTrimmedText.zip(result.value.texts) { text, translationResult ->
                                            TranslatedTextBlock(
                                                textBlock = text.first,
                                                priroVia = text.second,
                                                translation =
                                                    TranslationResult.Translated(
                                                        text = translationResult.translated,
                                                        transcription = translationResult.transcription,
                                                        inputSentences = translationResult.inputSentences,
                                                        outputSentences = translationResult.outputSentences,
                                                    ),
                                            )
                                        }
                                    // Only successful results are reported, with the translations
                                    // joined by newlines into one text.
                                    translationHistoryService.reportTranslationSucceeded(
                                        request,
                                        translatedBlocks.joinToString("\n") { it.translation.text },
                                        request.inputLanguage,
                                    )
                                    // The success value carries the per-block results rather than
                                    // the raw response, so the mapper sees each translation
                                    // alongside its recognized block.
                                    Result.Success(translatedBlocks)
                                }
                            }
                        }.map { result ->
                            TranslationState.Done(
                                numberOfInputCharacters = request.texts.sumOf { it.length },
                                result = result,
                            ) as TranslationState
                        }.map(mapper)
                        .onStart { emit(TranslationState.Translating.let(mapper)) }
                }.distinctUntilChanged()
                .catchFlowErrors()
        // The chain is only assembled here; no translation starts until the returned flow is
        // collected.
        return stateFlow
    }
}
