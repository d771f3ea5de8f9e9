/*
 * Runs text recognition on one image and runs it again whenever the store's source language brings
 * recognizers that the last accepted language did not already cover. recognize turns each accepted
 * language into a Started event and a recognition pass over that language's recognizers. The pass
 * then gives either a Failed event or a language check of the text in createRecognizeFlow, which
 * may call updateDraft on the store instead of reporting success. Every event goes through the
 * caller's onEvent, and its return value is what the flows emit. signalDone and setInputLanguage
 * read and write the same store.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.recoverWith
import com.norlazo.mobiletranslator.ocr.model.LanguageFrequencyData
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.model.OcrRecognizerType
import com.norlazo.mobiletranslator.ocr.model.RecognitionState
import com.norlazo.mobiletranslator.ocr.model.recognizeAll
import com.norlazo.mobiletranslator.ocr.model.selectBestResult
import com.norlazo.mobiletranslator.ocr.model.toLanguageSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.translate.model.SourceLanguage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text

class RecognizeTextUseCase(private val translator: TranslatorStore) {

    /**
     * Tries every given recognizer type and keeps only the best result; when no recognizer returns
     * any result the pass ends in Failed without attempting a selection.
     */
    private suspend fun recognizeWithTypes(
        image: InputImage,
        recognizerTypes: List<OcrRecognizerType>,
    ): RecognitionState {
        val results = recognizeAll(recognizerTypes, image)

        if (results.isEmpty()) {
            return RecognitionState.Failed
        }

        val bestResult = results.selectBestResult()
        return RecognitionState.Succeeded(bestResult.recognizedText)
    }

    fun recognize(inputImage: InputImage, onEvent: (RecognitionState) -> Any?): RecoverableFlow<Any?> {
        // Only languages with at least one recognizer; a change is skipped when its recognizers are all already covered.
        val languages: Flow<Pair<List<OcrRecognizerType>, SourceLanguage>> = translator.mapState { it.sourceText }.recoveredFlow().map { inputLanguage ->
            inputLanguage as SourceLanguage
            // The types drive the comparison below, which checks against the last value let
            // through: with old [A, B], the new list [A] is dropped, but [A, C] passes because C
            // is new.
            val recognizerTypes = OcrRecognizerType.recognizerTypesFor(inputLanguage)
            inputLanguage to recognizerTypes
        }.filter { it.second.isNotEmpty() }.distinctUntilChanged { (_, oldBest), (_, newBest) -> newBest.all { it in oldBest } }.map { it.second to it.first }

        // transformLatest cancels the running pass, including a pending language check, as soon as
        // another language gets through the filters, so only the newest language's events
        // continue.
        return languages.transformLatest { (recognizerTypes, inputLanguage) ->
            emitAll(
                channelFlow {
                    // Started is sent before the suspending recognition call, so the caller hears
                    // of the pass before any result exists.
                    send(RecognitionState.Started)
                    val result = recognizeWithTypes(inputImage, recognizerTypes)
                    send(result)
                }.transformLatest { state ->
                    when (state) {
                        is RecognitionState.Succeeded -> {
                            // Success is not reported directly here; createRecognizeFlow first
                            // checks the recognized text's language and either reports it or
                            // changes the store.
                            emitAll(createRecognizeFlow(state.text, inputLanguage, recognizerTypes, onEvent))
                        }

                        is RecognitionState.Started -> emitAll(flowOf(onEvent(state)))
                        is RecognitionState.Failed -> emitAll(flowOf(onEvent(state)))
                    }
                }
            )
        }.recover(recoverWith(onEvent(RecognitionState.Failed)))
    }

    private fun createRecognizeFlow(text: Text, inputLanguage: SourceLanguage, recognizerTypes: List<OcrRecognizerType>, onEvent: (RecognitionState) -> Any?): Flow<Any?> {
        return flow {
            val resultLanguage: SourceLanguage? = LanguageFrequencyData.fromTextBlocks(text.textBlocks).resolveLanguage(inputLanguage)

            when {

                // if we cannot determine any language in the OCR result, we can not possibly check anything, so we continue as if the language matches
                resultLanguage == null -> {
                    emit(onEvent(RecognitionState.Succeeded(text)))
                }

                // a concrete source language was selected, but the recognizers used differ from those of the recognized language: switch to the recognized language
                inputLanguage != SourceLanguage.AUTODETECT && recognizerTypes != OcrRecognizerType.recognizerTypesFor(resultLanguage) -> {
                    // List equality is order-sensitive, so [A, B] and [B, A] count as different
                    // here and lead to this branch, which emits nothing: the caller gets no
                    // success event for this pass.
                    translator.updateDraft(resultLanguage)
                }

                // a concrete source language was selected and the recognized language uses the same recognizers, so we continue
                inputLanguage != SourceLanguage.AUTODETECT -> {
                    emit(onEvent(RecognitionState.Succeeded(text)))
                }

                // no concrete source language was selected, so the result is trusted.
                else -> {
                    // In autodetect mode the store call with the resolved language runs before the
                    // success event is emitted.
                    translator.deleteItem(resultLanguage)
                    emit(onEvent(RecognitionState.Succeeded(text)))
                }
            }


        }
    }

    fun signalDone(done: (SourceLanguage, SupportStatus) -> Any?): RecoverableFlow<Any?> {
        // Emits the result of done for every store state, together with the source text's support
        // status; conflate keeps only the newest value when the collector falls behind.
        return translator.mapState { sourceLanguage ->
            done(sourceLanguage.sourceText, sourceLanguage.sourceText.toLanguageSupport())
        }.conflate()
    }

    fun setInputLanguage(inputLanguage: SourceLanguage, done: Any?): RecoverableFlow<Any?> {
        return flow {
            // done is emitted only after updateDraft returns, and errors from either step are
            // handled by catchFlowErrors.
            translator.updateDraft(inputLanguage)
            emit(done)
        }.catchFlowErrors()
    }
}
