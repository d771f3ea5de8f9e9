package com.norlazo.mobiletranslator.translator.service

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.service.TranslationSessionService
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationSnapshot
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.core.util.toRecoverable
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings.Formalities
import com.norlazo.mobiletranslator.translator.model.TranslationError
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
import itamodel.ApiFormality
import app.annotation.ChangedBy
import app.annotation.InitialTranslatorState
import app.annotation.ItaTranslatorState
import app.annotation.Language2
import itamodel.SourceSentenceRef
import itamodel.TargetSentenceRef
import itamodel.TextRangeRef
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.translate.model.Formality
import translate.Glossary
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

class TranslatorService(
    private val languageSettingsProvider: LanguageSettingsProvider,
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val itaTranslator: TranslationSessionService,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : TranslatorStore {

    /**
     * Both observers start at construction on ioDispatcher, so the session gets account type and
     * glossary id updates without any caller asking for them.
     */
    init {
        observeLoginState()
        observeGlossaryIds()
    }

    /**
     * NotSupported yields an empty map, so the session gets no per-language formality. Supported
     * gives one entry per stored language, keyed by its API language mode.
     */
    private fun buildTranslationsMap(): Map<Language2, ApiFormality> {
        return when (val settings = languageSettingsProvider.state.value.formalities) {
            is Formalities.Supported -> settings.formalities.entries
                .associate { it.key.toApiLanguageMode() to it.value.toApiFormality() }

            is Formalities.NotSupported -> emptyMap()
        }
    }

    // The session error is only reported when no languages are available.
    private fun <T> ItaTranslatorState.selectableLanguagesOrError(
        selectLanguages: ItaTranslatorState.LanguageState.() -> List<T>,
    ): Result<List<T>, TranslationError> {
        val languages = selectLanguages(languageState)
        val sessionError = this.error
        // An error is reported only when the list is empty and the session has an error. A
        // non-empty list hides any error, and an empty list with no error is Success(empty).
        return if (languages.isEmpty() && sessionError != null) {
            Result.Error(sessionError.toCoreState())
        } else {
            Result.Success(languages)
        }
    }

    /**
     * The formality default and the glossary id are read from the providers at call time, not at
     * construction.
     */
    private suspend fun sendTranslation(
        sourceLanguage: SourceLanguage,
        targetLanguage: TargetLanguage,
        sourceText: String = "",
        targetText: String? = null,
        formality: Formality? = languageSettingsProvider.state.value.formality,
        sourceSentences: List<SourceSentenceRef>? = null,
        targetSentences: List<TargetSentenceRef>? = null,
        textRanges: List<TextRangeRef>? = null,
    ) {
        itaTranslator.setTranslatorState(
            InitialTranslatorState(
                sourceLanguage.toApiLanguage(),
                targetLanguage.toApiLanguageMode(),
                sourceText,
                targetText,
                glossarySettingsProvider.value.selected_glossary_id,
                formality?.toApiFormality(),
                sourceSentences,
                targetSentences,
                textRanges,
            ),
        )
    }

    private fun observeGlossaryIds() {
        ioDispatcher.launchInDispatcher {
            glossarySettingsProvider.select { it.selectedGlossary()?.id }.flow
                .collect(itaTranslator::setGlossary)
        }
    }

    private fun observeLoginState() {
        ioDispatcher.launchInDispatcher {
            userFeatureSetProvider.consentFlow
                .map { it.toAccountType() }
                .collect(itaTranslator::setLoginState)
        }
    }

    private fun <T : Any> mapToRecoverable(
        stateFlow: Flow<ItaTranslatorState>,
        mapper: suspend (TranslationState) -> T?,
    ): RecoverableFlow<T> {
        // A mapper that returns null skips that state instead of emitting.
        return stateFlow.mapNotNull { mapper(it.toWrapper()) }.toRecoverable()
    }

    override suspend fun clearInput() {
        itaTranslator.refresh()
    }

    override fun <T> appendText(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> {
        // The flow is cold, so nothing is appended until it is collected, and each collection
        // appends the text again.
        return flow {
            val state = itaTranslator.appendText(textToAppend)
            // done gets the source text length from the state that appendText returns. For
            // example, "abc" appended to "hi" gives 5 if that state holds "hiabc".
            emit(done(state.sourceText.text.length))
        }.toRecoverable()
    }

    /**
     * Each read converts the session's current state again; nothing is cached.
     */
    override val state: TranslationState
        get() = itaTranslator.stateFlow.value.toWrapper()

    override fun <T : Any> mapState(mapper: suspend (TranslationState) -> T?): RecoverableFlow<T> {
        return mapToRecoverable(itaTranslator.stateFlow, mapper)
    }

    override fun updateInput(inputText: TextState2) {
        itaTranslator.setSourceText(inputText.text)
    }

    override fun <T> translateFlow(
        translation: String,
        glossary: Glossary?,
        done: T,
    ): RecoverableFlow<T> {
        // The target text is set only when the flow is collected, once per collection. The
        // glossary argument is not used here.
        return flow {
            itaTranslator.setTargetText(translation)
            emit(done)
        }.toRecoverable()
    }

    override fun <T> observeValue(done: T): RecoverableFlow<T> {
        return flow {
            itaTranslator.waitForReady()
            emit(done)
        }.toRecoverable()
    }

    override suspend fun setOptionEnabled(enabled: Boolean) {
        itaTranslator.setEnabled(enabled)
    }

    /**
     * Settings are written before the session is updated. If the settings write throws, the
     * session keeps its old formality.
     */
    override suspend fun saveLanguage(formality: Formality) {
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withFormality(formality),
        )
        itaTranslator.updateConfig(formality.toApiFormality())
    }

    override suspend fun updateDraft(sourceLanguage: SourceLanguage): TranslationSnapshot {
        // The settings are written first, so the output languages and formality map passed to
        // submitDocument come from the updated settings.
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withInputLanguage(sourceLanguage),
        )
        return itaTranslator.submitDocument(
            sourceLanguage.toApiLanguage(),
            languageSettingsProvider.state.value.recentOutputLanguages.map { it.toApiLanguageMode() },
            buildTranslationsMap(),
        ).toTranslationSnapshot()
    }

    override suspend fun selectAlternative(alternative: AlternativeType2) {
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
            sendTranslation(inputLanguage, outputLanguage, inputText.text, translation, formality)
            emit(done)
        }.toRecoverable()
    }

    override suspend fun loadEntries(outputLanguage: TargetLanguage): TranslationSnapshot {
        languageSettingsProvider.updateLanguageSettings(
            languageSettingsProvider.state.value.withOutputLanguage(outputLanguage),
        )
        return itaTranslator.applyEdits(
            outputLanguage.toApiLanguageMode(),
            buildTranslationsMap(),
        ).toTranslationSnapshot()
    }

    override fun <T : Any> mapStateDistinct(mapper: suspend (TranslationState) -> T?): RecoverableFlow<T> {
        // Only states that stay unchanged for 500 ms reach the mapper, so a burst of updates
        // collapses to its last state.
        return mapToRecoverable(itaTranslator.stateFlow.debounce(500L), mapper)
    }

    override suspend fun replaceEntries(
        sourceSentences: List<SourceSentenceRef>,
        targetSentences: List<TargetSentenceRef>,
    ) {
        // This always throws, so callers must not route sentence updates to this store.
        throw IllegalStateException("ITA Translator does not support setting sentences")
    }

    override suspend fun applyResult(sourceLanguage: SourceLanguage, inputText: TextState2.CommittedText) {
        // The target language comes from the current session state, and the target text is sent as
        // null.
        sendTranslation(sourceLanguage, state.targetLanguage, inputText.text, null)
    }

    override fun submitInput(inputText: TextState2) {
        itaTranslator.setServerSourceText(inputText.text)
    }

    override suspend fun selectItem(previousIndex: Int) {
        itaTranslator.setCursor(previousIndex)
    }

    // Only texts that were last changed by the server are forwarded.
    override fun <T : Any> mapInputNamed(mapper: (TextState2.CommittedText) -> T?): RecoverableFlow<T> {
        // Only states whose source text was last changed by the server reach the mapper; local
        // edits emit nothing.
        return itaTranslator.stateFlow.mapNotNull { state ->
            state.sourceText.text
                .takeIf { state.sourceText.changedBy == ChangedBy.SERVER }
                ?.let { mapper(TextState2.CommittedText(it)) }
        }.toRecoverable()
    }

    override fun observeHistory(): Flow<Result<List<SourceLanguage>, TranslationError>> {
        // distinctUntilChanged drops consecutive equal results, so subscribers only see changes in
        // the language list or error.
        return itaTranslator.stateFlow
            .map { state ->
                state.selectableLanguagesOrError { availableInputLanguages.map { it.toLanguage() } }
            }
            .distinctUntilChanged()
    }

    override suspend fun deleteItem(sourceLanguage: SourceLanguage) {
        // The snapshot from updateDraft is discarded.
        updateDraft(sourceLanguage)
    }

    override suspend fun saveState(translationState: TranslationState) {
        sendTranslation(
            translationState.sourceLanguage,
            translationState.targetLanguage,
            translationState.sourceText.text,
            translationState.targetText.text,
            sourceSentences = translationState.targetText.toSourceSentenceRefs(),
            targetSentences = translationState.targetSentences,
            textRanges = translationState.textRanges,
        )
    }

    override suspend fun fetchItem(text: String) {
        itaTranslator.requestTranslation(text)
    }

    override fun observeState(): Flow<Result<List<TargetLanguage>, TranslationError>> {
        return itaTranslator.stateFlow
            .map { state ->
                state.selectableLanguagesOrError { availableOutputLanguages.map { it.toLanguageMode() } }
            }
            .distinctUntilChanged()
    }

    override suspend fun renameItem(
        text: String,
        result: TranslationResult?,
    ) {
        val currentState = state
        val sourceLanguage = currentState.sourceLanguage
        val targetLanguage = currentState.targetLanguage
        val translationText = result?.text
        // Only Translated results carry input sentences. Any other result sends null source
        // sentences, and a null result also sends null text, target sentences and ranges.
        val translated = result as? TranslationResult.Translated
        val sourceSentences = translated?.inputSentences?.toSentenceRefs()
        sendTranslation(
            sourceLanguage,
            targetLanguage,
            text,
            translationText,
            sourceSentences = sourceSentences,
            targetSentences = result?.toTargetSentenceRefs(),
            textRanges = result?.toTextRangeRefs(),
        )
    }

    override suspend fun reload(): Pair<TranslationSnapshot, Int> {
        // Settings are copied from the session's language state after applyResults, so stored
        // languages follow whatever the session settled on.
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
        // The second value is the source text length in the state returned by applyResults.
        return state.toTranslationSnapshot() to state.sourceText.text.length
    }

    interface TranslatorServiceFactory {
        fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorService
    }
}
