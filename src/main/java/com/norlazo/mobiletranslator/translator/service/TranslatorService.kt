/*
 * Adapts a translation session service to the TranslatorStore interface, so screens drive the
 * session through one store. Construction starts two background collectors that push account type
 * and selected glossary id into the session. Language and formality changes are first saved to the
 * language settings provider and then sent to the session; the resulting session state is
 * converted into a snapshot. Read methods derive flows from the session's stateFlow, and most of
 * them are wrapped by catchFlowErrors into a RecoverableFlow. Several flow-returning methods act
 * only when the flow is collected, and they act again on each new collection.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.service.TranslationSessionService
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings.Formalities
import com.norlazo.mobiletranslator.translator.model.toAccountType
import com.norlazo.mobiletranslator.translator.model.toApiFormality
import com.norlazo.mobiletranslator.translator.model.toApiLanguage
import com.norlazo.mobiletranslator.translator.model.toApiLanguageMode
import com.norlazo.mobiletranslator.translator.model.toCoreState
import com.norlazo.mobiletranslator.translator.model.toLanguage
import com.norlazo.mobiletranslator.translator.model.toLanguageMode
import com.norlazo.mobiletranslator.translator.model.toTranslationSnapshot
import com.norlazo.mobiletranslator.translator.model.toWrapper
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.annotation.AlternativeType2
import app.annotation.Formality as ApiFormality
import app.annotation.ChangedBy
import app.annotation.InitialTranslatorState
import app.annotation.ItaTranslatorState
import app.annotation.Language
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.Sentence
import app.translate.model.TextChange
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

class TranslatorService internal constructor(
    private val languageSettingsProvider: LanguageSettingsProvider,
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val itaTranslator: TranslationSessionService,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : TranslatorStore {

    /**
     * Both collectors start during construction, so the session gets account type and glossary id
     * changes from the start, with no caller having to subscribe.
     */
    init {
        observeLoginState()
        observeGlossaryIds()
    }

    /**
     * Reads the current formalities snapshot on every call. For Supported, each language key goes
     * through toApiLanguageMode and each value through toApiFormality; if two keys map to the same
     * API language, associate keeps the later entry. Unsupported yields an empty map, so the
     * session gets no per-language formality.
     */
    private fun buildTranslationsMap(): Map<Language, ApiFormality> {
        return when (val settings = languageSettingsProvider.state.value.formalities) {
            is Formalities.Supported -> settings.formalities.entries
                .associate { it.key.toApiLanguageMode() to it.value.toApiFormality() }

            is Formalities.Unsupported -> emptyMap()
        }
    }

    // The session error is only reported when no languages are available.
    private fun <T> ItaTranslatorState.selectableLanguagesOrError(
        selectLanguages: ItaTranslatorState.LanguageState.() -> List<T>,
    ): Result<List<T>, ApiError> {
        val languages = selectLanguages(languageState)
        val sessionError = this.error
        // Example: an empty list with a session error gives Error; an empty list with no error
        // gives Success of an empty list; a non-empty list gives Success even when an error is
        // present.
        return if (languages.isEmpty() && sessionError != null) {
            Result.Error(sessionError.toCoreState())
        } else {
            Result.Success(languages)
        }
    }

    /**
     * Replaces the whole session state with a fresh InitialTranslatorState built from these
     * arguments. The formality default is read from settings at call time, and passing null sends
     * no formality. The glossary id is always taken from the glossary settings at the moment of
     * the call. Arguments are positional, so their order must match the InitialTranslatorState
     * constructor.
     */
    private suspend fun sendTranslation(
        sourceLanguage: SourceLanguage,
        targetLanguage: TargetLanguage,
        sourceText: String = "",
        targetText: String? = null,
        formality: Formality? = languageSettingsProvider.state.value.formality,
        sourceSentences: List<ItaTranslatorState.GlossaryState.Replacement>? = null,
        targetSentences: List<IntRange>? = null,
        textRanges: List<IntRange>? = null,
    ) {
        itaTranslator.setTranslatorState(
            InitialTranslatorState(
                sourceLanguage.toApiLanguage(),
                targetLanguage.toApiLanguageMode(),
                sourceText,
                targetText,
                glossarySettingsProvider.currentValue().selected_glossary_id,
                formality?.toApiFormality(),
                sourceSentences,
                targetSentences,
                textRanges,
            ),
        )
    }

    private fun observeGlossaryIds() {
        launchInDispatcher(ioDispatcher) {
            // Each glossary settings emission becomes the selected glossary's id, or null when
            // none is selected, and that value is forwarded to the session.
            glossarySettingsProvider.subscribe().map { it.selectedGlossary()?.id }
                .collect(itaTranslator::setGlossary)
        }
    }

    private fun observeLoginState() {
        launchInDispatcher(ioDispatcher) {
            // Every consent emission is converted to an account type and sent to the session as
            // its login state.
            userFeatureSetProvider.consentFlow
                .map { it.toAccountType() }
                .collect(itaTranslator::setLoginState)
        }
    }

    private fun mapToRecoverable(
        stateFlow: Flow<ItaTranslatorState>,
        mapper: suspend (TranslationState) -> Any?,
    ): RecoverableFlow<Any?> {
        // mapNotNull drops null mapper results, so a mapper can skip a state by returning null.
        return stateFlow.mapNotNull { mapper(it.toWrapper()) }.catchFlowErrors()
    }

    override suspend fun clearInput() {
        itaTranslator.refresh()
    }

    override fun <T> mapInputNamed(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> {
        return flow {
            // done receives the source text length of the state returned by appendText. Example:
            // if that source text is "hello", done gets 5.
            val state = itaTranslator.appendText(textToAppend)
            emit(done(state.sourceText.value.length))
        }.catchFlowErrors()
    }

    /**
     * Converted from the session's current value on every read and not cached, so two reads can
     * see different states.
     */
    override val state: TranslationScreenState
        get() = itaTranslator.stateFlow.value.toWrapper()

    override fun mapState(mapper: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> {
        return mapToRecoverable(itaTranslator.stateFlow, mapper)
    }

    override fun setInput(inputText: TextState2) {
        // Sets the source text as a local edit; submitInput below sets it through the server
        // setter instead.
        itaTranslator.setSourceText(inputText.text)
    }

    override fun <T> translateFlow(
        translation: String,
        textChange: TextChange?,
        done: T,
    ): RecoverableFlow<T> {
        // The target text is set only when the flow is collected, once per collection. The
        // textChange argument is not used here.
        return flow {
            itaTranslator.setTargetText(translation)
            emit(done)
        }.catchFlowErrors()
    }

    override fun <T> observeValue(done: T): RecoverableFlow<T> {
        return flow {
            // Suspends until the session reports ready, then emits done once per collection.
            itaTranslator.waitForReady()
            emit(done)
        }.catchFlowErrors()
    }

    override suspend fun setOptionEnabled(enabled: Boolean) {
        itaTranslator.setEnabled(enabled)
    }

    override suspend fun saveLanguage(formality: Formality) {
        // Settings are saved before the session is updated, so the stored formality changes even
        // if updateConfig then throws.
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withFormality(formality),
        )
        itaTranslator.updateConfig(formality.toApiFormality())
    }

    override suspend fun updateDraft(sourceLanguage: SourceLanguage): Languages {
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withInputLanguage(sourceLanguage),
        )
        // Sends the new source language together with the recent output languages and the
        // formality map, and returns the session's answer as a snapshot.
        return itaTranslator.submitDocument(
            sourceLanguage.toApiLanguage(),
            languageSettingsProvider.state.value.recentOutputLanguages.map { it.toApiLanguageMode() },
            buildTranslationsMap(),
        ).toTranslationSnapshot()
    }

    override suspend fun saveSelection(alternative: AlternativeType2) {
        itaTranslator.selectAlternative(alternative)
    }

    override fun <T> translateWith(
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality,
        inputText: TextState2.CommittedText,
        translation: String,
        done: T,
    ): RecoverableFlow<T> {
        return flow {
            // The explicit formality overrides the settings default, and translation is sent as
            // the target text.
            sendTranslation(inputLanguage, outputLanguage, inputText.text, translation, formality)
            emit(done)
        }.catchFlowErrors()
    }

    override suspend fun loadEntries(outputLanguage: TargetLanguage): Languages {
        // Same order as updateDraft: the target language is saved first, then applyEdits is called
        // with the formality map.
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withOutputLanguage(outputLanguage),
        )
        return itaTranslator.applyEdits(
            outputLanguage.toApiLanguageMode(),
            buildTranslationsMap(),
        ).toTranslationSnapshot()
    }

    override fun mapStateDistinct(mapper: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> {
        // debounce(500L) passes a state only after 500 ms with no newer one. Example: updates at
        // 0, 100 and 200 ms yield just the 200 ms state, emitted at 700 ms.
        return mapToRecoverable(itaTranslator.stateFlow.debounce(500L), mapper)
    }

    override suspend fun replaceEntries(
        sourceSentences: List<Sentence>,
        targetSentences: List<Sentence>,
    ): TranslationResult {
        // Every call throws, so callers must not rely on setting sentences through this store.
        throw IllegalStateException("ITA Translator does not support setting sentences")
    }

    override suspend fun applyResult(sourceLanguage: SourceLanguage, inputText: TextState2.CommittedText) {
        // Keeps the current target language from state.style and sends a null target text, so the
        // session gets the source text without a translation.
        sendTranslation(sourceLanguage, state.style, inputText.text, null)
    }

    override fun submitInput(inputText: TextState2) {
        itaTranslator.setServerSourceText(inputText.text)
    }

    override suspend fun selectItem(previousIndex: Int) {
        itaTranslator.setCursor(previousIndex)
    }

    // Only texts that were last changed by the server are forwarded.
    override fun mapInput(mapper: (TextState2.CommittedText) -> Any?): RecoverableFlow<Any?> {
        // A state yields nothing when its source text was last changed by anything other than the
        // server, or when the mapper returns null.
        return itaTranslator.stateFlow.mapNotNull { state ->
            state.sourceText.value
                .takeIf { state.sourceText.valueLastChangedBy == ChangedBy.SERVER }
                ?.let { mapper(TextState2.CommittedText(it)) }
        }.catchFlowErrors()
    }

    override fun observeHistory(): Flow<Result<List<SourceLanguage>, ApiError>> {
        // distinctUntilChanged compares the Result values by equality, so repeated states with the
        // same language list or error emit only once.
        return itaTranslator.stateFlow
            .map { state ->
                state.selectableLanguagesOrError { availableInputLanguages.map { it.toLanguage() } }
            }
            .distinctUntilChanged()
    }

    override suspend fun deleteItem(sourceLanguage: SourceLanguage) {
        // Reuses updateDraft and discards the snapshot it returns.
        updateDraft(sourceLanguage)
    }

    override suspend fun saveState(translationState: TranslationScreenState) {
        // Sends the full screen state back, including source tokens, target tokens and source
        // ranges; formality comes from the settings default.
        sendTranslation(
            translationState.sourceText,
            translationState.style,
            translationState.component.text,
            translationState.resultState.text,
            sourceSentences = translationState.resultState.getSourceTokens(),
            targetSentences = translationState.resultState.getTargetTokens(),
            textRanges = translationState.resultState.getSourceRanges(),
        )
    }

    override suspend fun fetchItem(text: String) {
        itaTranslator.requestTranslation(text)
    }

    override fun observeState(): Flow<Result<List<TargetLanguage>, ApiError>> {
        return itaTranslator.stateFlow
            .map { state ->
                state.selectableLanguagesOrError { availableOutputLanguages.map { it.toLanguageMode() } }
            }
            .distinctUntilChanged()
    }

    override suspend fun renameItem(
        text: String,
        result: TranslationResult,
    ) {
        // The state is read once, so source and target languages come from the same snapshot.
        val currentState = state
        val sourceLanguage = currentState.sourceText
        val targetLanguage = currentState.style
        val translationText = result.text
        // Only Translated results carry input sentences. Any other result sends null source
        // sentences.
        val translated = result as? TranslationResult.Translated
        val sourceSentences = translated?.inputSentences?.mapSourceTokens()
        sendTranslation(
            sourceLanguage,
            targetLanguage,
            text,
            translationText,
            sourceSentences = sourceSentences,
            targetSentences = result.getTargetTokens(),
            textRanges = result.getSourceRanges(),
        )
    }

    override suspend fun reload(): Pair<Languages, Int> {
        // The session applies the recent output languages and formality map first; the languages
        // it settles on are then written back to settings.
        val state = itaTranslator.applyResults(
            languageSettingsProvider.state.value.recentOutputLanguages.map {
                it.toApiLanguageMode()
            },
            buildTranslationsMap(),
        )
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.copy(
                inputLanguage = state.languageState.inputLanguage.toLanguage(),
                outputLanguage = state.languageState.outputLanguage.toLanguageMode(),
            ),
        )
        // Pairs the snapshot with the source text length. Example: a source text of "hola" gives
        // 4.
        return state.toTranslationSnapshot() to state.sourceText.value.length
    }

    /**
     * create takes only the language settings provider, so an implementation has to obtain the
     * other constructor dependencies itself.
     */
    interface TranslatorServiceFactory {
        fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorService
    }
}
