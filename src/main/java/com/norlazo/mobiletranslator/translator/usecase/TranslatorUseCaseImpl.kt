package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.model.TranslationOptions
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.getTranslationOptions
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.Result.Success
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.glossary.model.toGlossarySettings
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions.TranslatorActionHandler
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions.TranslatorEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextChange

class TranslatorUseCaseImpl(
    languageSettingsProvider: LanguageSettingsProvider,
    ioDispatcher: CoroutineDispatcher,
    effects: TranslatorActionHandler.TranslatorActionHandlerFactory,
    triggerTranslationAfterServiceLevelChangeUseCase: UserFeatureTranslationObserver,
    clearTranslatorAfterLogoutUseCase: TranslatorLoginUseCase,
    glossarySettingsProvider: GlossarySettingsProvider,
) : TranslatorStore {

    /**
     * The store must stay above the init block: property initializers and init blocks run in
     * source order, so the observers given this instance find store already set. The starting
     * language settings are read once here from the provider's current value, and Eagerly starts
     * sharing straight away.
     */
    private val store = DefaultFeedbackStore(
        ioDispatcher = ioDispatcher,
        stateMachine = StateMachine(
            initialState = TranslatorActions.createState(
                languageSettings = languageSettingsProvider.state.value,
                glossarySettings = toGlossarySettings(glossarySettingsProvider.selectedGlossary()),
            ),
            effectHandlers = effects.create(languageSettingsProvider),
        ),
        undeliveredEventHandler = undeliveredEventHandler(),
        started = SharingStarted.Eagerly,
    )

    /**
     * Both observers receive this instance during construction, before the caller holds the
     * reference.
     */
    init {
        triggerTranslationAfterServiceLevelChangeUseCase.observeTranslator(this)
        clearTranslatorAfterLogoutUseCase.handleLoginChanges(this)
    }

    /**
     * Reads the current value on each access, so callers get a snapshot rather than later updates.
     */
    override val state: TranslationScreenState get() = store.state.value

    override suspend fun applyResult(language: SourceLanguage?, inputText: TextState.CommittedText?) {
        store.scope.post(TranslatorEvent.UpdateDetectedLanguageEvent(language, inputText))
    }

    override fun observeState(): Flow<Result<TranslationScreenState?, ApiError>> = flowOf(
        Success(null)
    )

    override fun observeInputLanguage(): Flow<Result<SourceLanguage, ApiError>> = flowOf(
        Success(SourceLanguage.default)
    )

    override suspend fun setSourceLanguage(language: SourceLanguage?) {
        store.scope.postAndAwait(
            TranslatorEvent.SetSourceLanguageEvent(language)
        )
    }

    override suspend fun applyOcrText(sourceText: String?, result: TranslationResult?) {
        store.scope.post(TranslatorEvent.ApplyOcrTextEvent(sourceText, result))
    }

    override fun <T : Any> mapState(mapper: suspend (TranslationScreenState) -> T?): RecoverableFlow<T> {
        // Null results from the mapper are dropped, so the flow emits only when the mapper
        // produces a value.
        return store.state.mapNotNull {
            mapper(it)
        }.catchFlowErrors()
    }

    override suspend fun saveState(data: TranslationScreenState?) {
        store.scope.post(TranslatorEvent.SetStateEvent(data))
    }

    // Returns the new translation options together with the length of the input text.
    override suspend fun switchLanguages(): Pair<TranslationOptions, Int> =
        store.scope.postAndAwait(
            TranslatorEvent.SwitchLanguagesEvent
        ).let {
            // The length comes from the state after the switch. For example, input "Hallo" gives
            // 5.
            it.getTranslationOptions() to it.inputText.text.length
        }

    /**
     * This function does not suspend, so it posts with tryPost instead of waiting for the event to
     * be handled.
     */
    override fun setInput(inputText: TextState) {
        store.scope.tryPost(
            TranslatorEvent.UpdateInputTextEvent(inputText)
        )
    }

    override fun <T> setTranslatorState(
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality,
        inputText: TextState.CommittedText,
        translation: String,
        done: T,
    ): RecoverableFlow<T> {
        // The returned flow yields done whatever state the event produces.
        return store.scope.postForResult(
            TranslatorEvent.SetTranslatorStateEvent(
                inputLanguage,
                outputLanguage,
                formality,
                inputText,
                translation,
            )
        ) {
            done
        }
    }

    /**
     * Only the language settings of the state produced by this event are returned.
     */
    override suspend fun updateInputLanguage(inputLanguage: SourceLanguage?): LanguageSettings {
        return store.scope.postAndAwait(
            TranslatorEvent.UpdateInputLanguageEvent(inputLanguage)
        ).languageSettings
    }

    override suspend fun updateOutputLanguage(outputLanguage: TargetLanguage?): LanguageSettings {
        return store.scope.postAndAwait(
            TranslatorEvent.UpdateOutputLanguageEvent(outputLanguage)
        ).languageSettings
    }

    override suspend fun updateSentences(
        inputSentences: List<String>?,
        outputSentences: List<String>?,
    ): TranslationResult {
        return store.scope.postAndAwait(
            TranslatorEvent.UpdateSentencesEvent(inputSentences, outputSentences)
        ).translation
    }

    override fun <T> updateTranslation(translation: String, textChange: TextChange?, done: T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.UpdateTranslationEvent(translation, textChange)
        ) {
            done
        }
    }

    override fun <T> retry(done: T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.RetryEvent
        ) {
            done
        }
    }

    // Passes the length of the input text after appending to the callback.
    override fun <T> appendInputText(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.AppendInputTextEvent(textToAppend)
        ) {
            // The length is taken from the state after the append. For example, "ab" plus "c"
            // gives 3.
            done(it.inputText.text.length)
        }
    }

    override suspend fun setFormality(formality: Formality?) {
        store.scope.post(TranslatorEvent.SetFormalityEvent(
            formality = formality,
        ))
    }

    interface Factory {
        fun create(languageSettingsProvider: LanguageSettingsProvider):
                TranslatorUseCaseImpl
    }
}
