/*
 * Models the translator screen as a feedback loop. State.reduce folds each TranslatorEvent or
 * returned action into a new immutable State, and State.effects derives from every state the set
 * of TranslatorRequest side effects it needs. TranslatorActionHandler turns each request into a
 * flow whose emitted actions (Commit, TranslationResult, LanguageSettingsChanged,
 * SelectedGlossaryChanged) are fed back into reduce. Staged input is committed after a delay. A
 * committed input with isLoading set yields a Translate request. A translation result is accepted
 * only while its request still equals the state's current request. createState builds the empty
 * starting state.
 */
package com.norlazo.mobiletranslator.translator.usecase

import app.jalletor.TranslatedText
import app.jalletor.TranslationRequest
import app.jalletor.TranslationResponse
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.flowfeedback.sanitizer
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.model.successOrNull
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.emptyResultHandler
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.deeplapi.usecase.streamTransformation
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import app.features.FeatureGate
import app.glossary.model.GlossaryMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextChange
import app.translate.model.Sentence
import app.translate.model.updateText
import app.translate.model.toDetectedLanguage
import com.norlazo.mobiletranslator.translator.usecase.Commit as CommitAction
import com.norlazo.mobiletranslator.translator.usecase.LanguageSettingsChanged as LanguageSettingsChangedAction
import com.norlazo.mobiletranslator.translator.usecase.SelectedGlossaryChanged as SelectedGlossaryChangedAction
import com.norlazo.mobiletranslator.translator.usecase.TranslationResult as TranslationResultAction

object TranslatorActions {
    /**
     * Several derived values (detectedLanguage, formality, translation, request) are initialized
     * properties rather than getters. Every copy runs the constructor again, so they are
     * recomputed from the new fields on each reduce step.
     */
    data class State(
        val languageSettings: LanguageSettings,
        val inputText: TextState2,
        val translationResult: Result<TranslationResponse, ApiError>?,
        val isLoading: Boolean,
        val selectedGlossary: GlossaryMessage?,
    ) : TranslationScreenState, FlowFeedbackState<TranslatorEvent> {
        /**
         * Comes only from a successful result. It is null when there is no result, when the result
         * is an error, or when the reported code resolves to AUTODETECT, so callers never see
         * AUTODETECT here.
         */
        val detectedLanguage: SourceLanguage? = translationResult?.successOrNull()?.let {
            val inputLang = SourceLanguage.fromCode(it.detectedInputLang)

            inputLang.takeIf { it != SourceLanguage.AUTODETECT }
        }

        /**
         * Depends on detectedLanguage, so with autodetect the formality can change once a result
         * reports which input language was found.
         */
        override val formality: Formality? = languageSettings.getFormalityFor(detectedLanguage)

        val inputLanguage: SourceLanguage
            get() = languageSettings.inputLanguage

        val outputLanguage: TargetLanguage
            get() = languageSettings.outputLanguage

        /**
         * Sentences from every TranslatedText in the response are flattened into single input and
         * output lists. A null result shows as the empty translation rather than as an error.
         */
        val translation: TranslationResult = translationResult.let {
            when (it) {
                is Result.Success ->
                    TranslationResult.Translated(
                        it.value.translated,
                        it.value.transcription,
                        it.value.texts.flatMap { it.inputSentences },
                        it.value.texts.flatMap { it.outputSentences }
                    )
                is Result.Error -> TranslationResult.TranslationError(it.error)
                null -> TranslationResult.Translated.empty
            }
        }

        /**
         * These overrides expose the state under the TranslationScreenState names. Each one only
         * forwards to a property of this class.
         */
        override val component: TextState2 get() = inputText
        override val sourceText: SourceLanguage get() = inputLanguage
        override val style: TargetLanguage get() = outputLanguage
        override val target: SourceLanguage? get() = detectedLanguage
        override val isReady: Boolean get() = isLoading
        override val resultState: TranslationResult get() = translation
        override val selection: GlossaryMessage? get() = selectedGlossary

        /**
         * The request uses trimmed text, so input that differs only in leading or trailing
         * whitespace gives an equal request. For example, "hello" and "hello " match, which means
         * the sanitizer starts no new load and a result for one is accepted for the other.
         */
        val request =
            TranslationRequest(
                inputText.text.trim(),
                inputLanguage,
                outputLanguage,
                languageSettings.formality,
                selectedGlossary
            )

        /**
         * Rebuilt from the state on every step. SaveLanguageSettings and both Observe requests are
         * in every set. Staged text adds a Commit. Committed text adds a Translate only while
         * isLoading is true, and it passes the last successful response along, or null.
         */
        override fun effects(): Set<TranslatorRequest> =
            setOfNotNull(
                TranslatorRequest.SaveLanguageSettings(languageSettings),
                when (val text = inputText) {
                    is TextState2.StagedText -> TranslatorRequest.Commit(text)
                    is TextState2.CommittedText ->
                        request.takeIf { isLoading }
                            ?.let { TranslatorRequest.Translate(it, translationResult?.successOrNull()) }
                },
                TranslatorRequest.ObserveLanguageSettings,
                TranslatorRequest.ObserveSelectedGlossary
            )

        /**
         * Branches that pass through stateSanitizer get isLoading recomputed from the two states.
         * The other branches set isLoading themselves or leave it as it is, so they never start a
         * translation by changing the request alone.
         */
        override fun reduce(event: TranslatorEvent): State = when (event) {
            is TranslatorEvent.UpdateInputText ->
                stateSanitizer(copy(inputText = event.inputText).resetTranslationIfEmpty(), this)
            is TranslatorEvent.AppendInputText ->
                stateSanitizer(
                    copy(
                        inputText = TextState2.CommittedText(
                            when {
                                // The join avoids stray spaces: "" plus "cd" gives "cd", "ab" plus
                                // "" gives "ab", and "ab" plus "cd" gives "ab cd". The result is
                                // always committed text.
                                inputText.text.isEmpty() -> event.textToAppend
                                event.textToAppend.isEmpty() -> inputText.text
                                else -> inputText.text + " " + event.textToAppend
                            }
                        )
                    ).resetTranslationIfEmpty(),
                    this
                )
            is TranslatorEvent.UpdateInputLanguage -> stateSanitizer(
                copy(languageSettings = languageSettings.withInputLanguage(event.language)),
                this
            )
            is TranslatorEvent.UpdateOutputLanguage -> stateSanitizer(
                copy(
                    languageSettings = languageSettings.withOutputLanguage(event.language),
                    translationResult = translationResult
                        .takeIf { event.language == languageSettings.outputLanguage }
                ),
                this
            )
            is TranslatorEvent.SetFormality -> stateSanitizer(
                copy(languageSettings = languageSettings.withFormality(event.formality)),
                this
            )
            // The previous translation becomes the new committed input when there was a successful
            // result; otherwise the input is kept. A placeholder result is built only when the
            // input was set to autodetect and a language had been detected. In every other case
            // the result is cleared. The sanitizer then sets isLoading if the request changed.
            TranslatorEvent.SwitchLanguages -> stateSanitizer(
                copy(
                    languageSettings = languageSettings.withTargetLanguage(this.detectedLanguage),
                    inputText = (translationResult as? Result.Success)
                        ?.value
                        ?.translated
                        ?.let { translated -> TextState2.CommittedText(translated) }
                        ?: this.inputText,
                    translationResult = takeIf { languageSettings.inputLanguage == SourceLanguage.AUTODETECT && detectedLanguage != null }
                        ?.let {
                            // The placeholder carries an empty translation and names the old
                            // output language as the detected input, so the new state's
                            // detectedLanguage, and with it formality, is derived from that
                            // language.
                            TranslationResponse(
                                translated = "",
                                transcription = null,
                                detectedInputLang = languageSettings.outputLanguage.toDetectedLanguage().name,
                            )
                        }
                        ?.let { Result.Success(it) }
                ),
                this
            )
            is TranslatorEvent.UpdateTranslation -> copy(
                translationResult = translationResult
                    ?.mapSuccess { translationResponse ->
                        translationResponse.copy(
                            texts = listOf(
                                TranslatedText(
                                    translated = event.translation,
                                    transcription = null,
                                    inputSentences = translationResponse.texts.flatMap { it.inputSentences },
                                    outputSentences = translationResponse.texts.flatMap { it.outputSentences }
                                        .updateText(event.translation, event.textChange)
                                )
                            )
                        ).takeIf { translationResponse.translated != event.translation }
                            ?: translationResponse
                    },
            )
            is TranslatorEvent.UpdatedDetectedLanguage ->
                copy(
                    translationResult =
                    when (val value = this.translationResult) {
                        // A detected language can arrive before any result. A placeholder success
                        // with an empty translation holds it, an existing success only has its
                        // code replaced, and an error is kept unchanged.
                        null ->
                            Result.Success(
                                TranslationResponse(
                                    translated = "",
                                    transcription = null,
                                    detectedInputLang = event.detectedLanguage.name,
                                )
                            )
                        is Result.Success ->
                            Result.Success(value.value.copy(detectedInputLang = event.detectedLanguage.name))
                        is Result.Error -> value
                    }
                )
            is TranslatorEvent.UpdateSentences ->
                copy(
                    translationResult =
                    when (val value = this.translationResult) {
                        // Sentence updates with no result to attach to are dropped. A success has
                        // all its texts replaced by one text built from the given sentences.
                        null -> null
                        is Result.Success ->
                            Result.Success(value.value.copy(
                                texts = listOf(
                                    TranslatedText.fromSentences(event.inputSentences, event.outputSentences)
                                )
                            ))
                        is Result.Error -> value
                    }
                )
            is TranslatorEvent.SetTranslatorState -> {
                // Replaces languages, input and result in one step and forces isLoading to false
                // without the sanitizer, so no Translate effect follows. The empty
                // detectedInputLang feeds detectedLanguage.
                copy(
                    languageSettings = languageSettings
                        .withInputLanguage(event.inputLanguage)
                        .withOutputLanguage(event.outputLanguage)
                        .withFormality(event.formality),
                    inputText = event.inputText,
                    translationResult = Result.Success(
                        TranslationResponse(
                            translated = event.translation,
                            transcription = null,
                            detectedInputLang = "",
                        )
                    ),
                    isLoading = false
                )
            }
            is TranslatorEvent.SetState ->
                when (event.translatorState) {
                    is State -> event.translatorState.copy(isLoading = event.translatorState.translationResult !is Result.Success)
                    else -> copy(inputText = TextState2.CommittedText(event.translatorState.component.text), isLoading = true)
                }
            is TranslatorEvent.SetInputState -> stateSanitizer(
                copy(
                    languageSettings = languageSettings.withInputLanguage(event.inputLanguage),
                    inputText = event.inputText
                ),
                this
            )
            is CommitAction -> stateSanitizer(
                copy(
                    inputText = inputText
                        .takeIf { it == event.text }
                        ?.let { TextState2.CommittedText(it.text) }
                        ?: inputText
                ),
                this
            )
            is TranslationResultAction ->
                takeIf { event.request == request }
                    ?.copy(translationResult = event.result, isLoading = false)
                    ?: this
            is LanguageSettingsChangedAction -> stateSanitizer(copy(languageSettings = languageSettings.copy(formalities = event.languageSettings.formalities)), this) // the languages are this store's own, saved back: a late echo of an older pair must not undo a newer one
            // Only committed text can reload, because effects issues Translate only for committed
            // input. Retrying while the text is staged clears the flag instead.
            TranslatorEvent.Retry -> copy(isLoading = inputText is TextState2.CommittedText)
            is TranslatorEvent.ApplyTextRecognizedWithOcr ->
                copy(
                    inputText = TextState2.CommittedText(event.recognizedText),
                    translationResult = when (val translation = event.translation) {
                        is TranslationResult.Translated ->
                            Result.Success(
                                TranslationResponse(
                                    texts = listOf(
                                        TranslatedText.fromSentences(
                                            translation.inputSentences,
                                            translation.outputSentences
                                        )
                                    ),
                                    detectedInputLang = detectedLanguage?.name ?: "",
                                )
                            )
                        is TranslationResult.TranslationError -> Result.Error(translation.error)
                        // With no translation supplied, the result is cleared and isLoading is
                        // set, so effects requests a fresh translation of the recognized text. A
                        // supplied translation or error is shown as it is, without loading.
                        null -> null
                    },
                    isLoading = event.translation == null
                )
            is SelectedGlossaryChangedAction -> stateSanitizer(copy(selectedGlossary = event.selectedGlossary), this)
        }

        companion object {
            // Sets isLoading when a committed input needs a new translation, clears it while text is staged
            private val stateSanitizer: (State, State) -> State = sanitizer {
                // Returns second with isLoading recomputed. A staged second never loads. A staged
                // first, or any difference between the two requests (text, languages, formality or
                // glossary), sets loading. Otherwise second's flag carries over.
                second.copy(
                    isLoading = when {
                        second.inputText is TextState2.StagedText -> false
                        first.inputText is TextState2.StagedText
                                || first.request != second.request
                        -> true
                        else -> second.isLoading
                    }
                )
            }

            /**
             * Drops the result when the input is empty, so a cleared input never keeps showing an
             * earlier translation.
             */
            fun State.resetTranslationIfEmpty() =
                copy(translationResult = translationResult.takeUnless { inputText.text.isEmpty() })
        }
    }

    /**
     * Events coming from the screen. Together with the handler's actions, they are everything
     * reduce accepts.
     */
    sealed interface TranslatorEvent {
        data class UpdateInputText(val inputText: TextState2) : TranslatorEvent
        data class UpdatedDetectedLanguage(val detectedLanguage: SourceLanguage) : TranslatorEvent
        data class UpdateTranslation(val translation: String, val textChange: TextChange?) : TranslatorEvent
        data class UpdateSentences(val inputSentences: List<Sentence>, val outputSentences: List<Sentence>) : TranslatorEvent
        data class UpdateOutputLanguage(val language: TargetLanguage) : TranslatorEvent
        data class UpdateInputLanguage(val language: SourceLanguage) : TranslatorEvent
        data class SetFormality(val formality: Formality) : TranslatorEvent
        data object SwitchLanguages : TranslatorEvent
        data class SetTranslatorState(
            val inputLanguage: SourceLanguage,
            val outputLanguage: TargetLanguage,
            val formality: Formality,
            val inputText: TextState2.CommittedText,
            val translation: String,
        ) : TranslatorEvent
        data class SetState(val translatorState: TranslationScreenState) : TranslatorEvent
        data class SetInputState(val inputLanguage: SourceLanguage, val inputText: TextState2.CommittedText) : TranslatorEvent
        data class AppendInputText(val textToAppend: String) : TranslatorEvent
        data object Retry : TranslatorEvent
        data class ApplyTextRecognizedWithOcr(
            val recognizedText: String,
            val translation: TranslationResult?,
        ) : TranslatorEvent
    }

    /**
     * Effects requested by a state. They are compared as values through Equatable, and each one is
     * served by TranslatorActionHandler.handle.
     */
    sealed interface TranslatorRequest: Equatable {
        data class SaveLanguageSettings(val languageSettings: LanguageSettings) : TranslatorRequest
        data object ObserveLanguageSettings: TranslatorRequest
        data object ObserveSelectedGlossary: TranslatorRequest
        /**
         * Carries the exact staged text. The Commit action it produces commits only if the input
         * still equals that text, so an edit made during the delay makes the older commit a no-op.
         */
        data class Commit(val text: TextState2.StagedText): TranslatorRequest
        data class Translate(
            val request: TranslationRequest,
            val lastTranslationResponse: TranslationResponse?,
        ) : TranslatorRequest
    }

    /**
     * Runs the side effects. Every flow it returns emits actions that go back into State.reduce.
     */
    class TranslatorActionHandler(
        private val textTransformationUseCase: TextTransformationUseCase,
        private val languageSettingsProvider: LanguageSettingsProvider,
        private val dispatcher: CoroutineDispatcher,
        private val glossarySettingsProvider: GlossarySettingsProvider
    ) : FeedbackEffects<TranslatorRequest> {
        /**
         * Each Translate emission is paired with the request that produced it. This lets the
         * reducer drop results for a request that no longer matches the current state.
         */
        override fun handle(request: TranslatorRequest): RecoverableFlow<Any?> =
            when (request) {
                is TranslatorRequest.Translate ->
                    textTransformationUseCase
                        .streamTransformation(FeatureGate.Translator, request.request, request.lastTranslationResponse)
                        .map { TranslationResultAction(request.request, it) }
                        .catchFlowErrors()
                is TranslatorRequest.SaveLanguageSettings ->
                    languageSettingsProvider.updateLanguageSettingsAsync(request.languageSettings)
                // Every change of the stored settings comes back as an action. The reducer takes
                // only the formalities from it.
                TranslatorRequest.ObserveLanguageSettings ->
                    languageSettingsProvider.state
                        .map { LanguageSettingsChangedAction(it) }
                        .recoverEmpty()
                is TranslatorRequest.Commit -> channelFlowRecover(dispatcher, emptyResultHandler()) {
                    // Commits the staged text after a short delay
                    delay(500)

                    // The single action emitted once the delay has passed. It is matched against
                    // the current input in reduce.
                    CommitAction(request.text)
                }

                TranslatorRequest.ObserveSelectedGlossary -> glossarySettingsProvider
                    .mapData {
                        // Each glossary data update is reduced to the currently selected glossary,
                        // which may be null.
                        SelectedGlossaryChangedAction(it.selectedGlossary())
                    }
                    .conflate()
            }

        interface TranslatorActionHandlerFactory {
            /**
             * Only the language settings provider is supplied per call, so one factory can create
             * handlers for different providers.
             */
            fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorActionHandler
        }
    }

    /**
     * Starts with empty committed text, no result and no loading. The first effect set therefore
     * holds only the save and observe requests.
     */
    fun createState(languageSettings: LanguageSettings, selectedGlossary: GlossaryMessage?) =
        State(
            languageSettings = languageSettings,
            inputText = TextState2.CommittedText(""),
            translationResult = null,
            isLoading = false,
            selectedGlossary = selectedGlossary
        )
}
