/*
 * Adapts the TranslatorStore interface onto a feedback-loop state machine: each operation becomes
 * a TranslatorEvent sent to one DefaultFeedbackStore, and results are read back from the store's
 * state as TranslatorActions.State. Some operations post without reading a result. Suspending ones
 * use sendAndAwait and return a field of the resulting state. The generic flow-returning ones go
 * through postForResult, so their event is sent only when the flow is collected.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeedbackLoop
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.common.model.translationOptions
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.Result.Success
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions.TranslatorActionHandler
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions.TranslatorEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.Sentence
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
     * The initial state comes from the language settings' current value and the glossary read with
     * readFirstBlocking, and the effects are created from the same LanguageSettingsProvider.
     * SharingStarted.Eagerly starts sharing at once rather than waiting for the first subscriber.
     */
    private val store = DefaultFeedbackStore(
        coroutineDispatcher = ioDispatcher,
        featureSystem = StateMachine(
            initialState = TranslatorActions.createState(
                languageSettings = languageSettingsProvider.state.value,
                selectedGlossary = glossarySettingsProvider.readFirstBlocking().selectedGlossary(),
            ),
            effects = effects.create(languageSettingsProvider),
        ),
        undeliveredEventHandler = undeliveredEventHandler(),
        started = SharingStarted.Eagerly,
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so store already
     * exists when the observers receive this. Moving this block above store would hand them an
     * instance whose store is still null.
     */
    init {
        triggerTranslationAfterServiceLevelChangeUseCase.observeTranslator(this)
        clearTranslatorAfterLogoutUseCase.handleLoginChanges(this)
    }

    /**
     * The cast throws ClassCastException if the store's state is anything other than
     * TranslatorActions.State.
     */
    override val state: TranslationScreenState get() = store.state.value as TranslatorActions.State

    override suspend fun applyResult(language: SourceLanguage, inputText: TextState2.CommittedText) {
        store.scope.post(TranslatorEvent.SetInputState(language, inputText))
    }

    /**
     * Emits a single Success(null) and completes; it does not follow the store.
     */
    override fun observeState(): Flow<Result<TranslationScreenState?, ApiError>> = flowOf(
        Success(null)
    )

    override fun observeHistory(): Flow<Result<List<SourceLanguage>, ApiError>> = flowOf(
        Success(SourceLanguage.selectableLanguages)
    )

    /**
     * Sends UpdatedDetectedLanguage with the given language and suspends until sendAndAwait
     * returns; the resulting state is discarded.
     */
    override suspend fun deleteItem(language: SourceLanguage) {
        store.scope.sendAndAwait(
            TranslatorEvent.UpdatedDetectedLanguage(language)
        )
    }

    /**
     * Posts ApplyTextRecognizedWithOcr carrying both arguments; no resulting state is read back.
     */
    override suspend fun renameItem(sourceText: String, result: TranslationResult) {
        store.scope.post(TranslatorEvent.ApplyTextRecognizedWithOcr(sourceText, result))
    }

    /**
     * Casts every emitted state before calling mapper, and mapNotNull drops null results, so a
     * mapper that returns null for a state produces no emission for it.
     */
    override fun mapState(mapper: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> {
        return store.state.mapNotNull {
            mapper(it as TranslatorActions.State)
        }.catchFlowErrors()
    }

    override suspend fun saveState(data: TranslationScreenState) {
        store.scope.post(TranslatorEvent.SetState(data))
    }

    // Returns the new translation options together with the length of the input text.
    override suspend fun reload(): Pair<Languages, Int> =
        (store.scope.sendAndAwait(
            TranslatorEvent.SwitchLanguages
        ) as TranslatorActions.State).let {
            // For example, an input text of "Hallo Welt" gives 10 as the second value.
            it.translationOptions to it.inputText.text.length
        }

    override fun setInput(inputText: TextState2) {
        store.scope.post(
            TranslatorEvent.UpdateInputText(inputText)
        )
    }

    /**
     * Nothing is sent until the returned flow is collected. On collection it emits done once
     * SetTranslatorState has been processed.
     */
    override fun <T> translateWith(
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality,
        inputText: TextState2.CommittedText,
        translation: String,
        done: T,
    ): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.SetTranslatorState(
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
     * Returns the snapshot of the state that sendAndAwait yields for UpdateInputLanguage;
     * loadEntries does the same for the output language.
     */
    override suspend fun updateDraft(inputLanguage: SourceLanguage): Languages {
        return (store.scope.sendAndAwait(
            TranslatorEvent.UpdateInputLanguage(inputLanguage)
        ) as TranslatorActions.State).snapshot
    }

    override suspend fun loadEntries(outputLanguage: TargetLanguage): Languages {
        return (store.scope.sendAndAwait(
            TranslatorEvent.UpdateOutputLanguage(outputLanguage)
        ) as TranslatorActions.State).snapshot
    }

    /**
     * Returns only the translation field of the updated state, not the sentences themselves.
     */
    override suspend fun replaceEntries(
        input: List<Sentence>,
        output: List<Sentence>,
    ): TranslationResult {
        return (store.scope.sendAndAwait(
            TranslatorEvent.UpdateSentences(input, output)
        ) as TranslatorActions.State).translation
    }

    override fun <T> translateFlow(translation: String, textChange: TextChange?, done: T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.UpdateTranslation(translation, textChange)
        ) {
            done
        }
    }

    /**
     * Sends Retry on collection and emits done; the resulting state is ignored.
     */
    override fun <T> observeValue(done: T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.Retry
        ) {
            done
        }
    }

    // Passes the length of the input text after appending to the callback.
    override fun <T> mapInputNamed(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> {
        return store.scope.postForResult(
            TranslatorEvent.AppendInputText(textToAppend)
        ) {
            // Here it is the state after AppendInputText; if the resulting input text is "hello",
            // done receives 5.
            done(it.inputText.text.length)
        }
    }

    override suspend fun saveLanguage(formality: Formality) {
        store.scope.post(TranslatorEvent.SetFormality(
            formality = formality,
        ))
    }

    /**
     * Wraps sendAndAwait in a cold flow builder, so every collection sends the event again, casts
     * the returned state and emits done's result once. recoverEmpty then turns the flow into a
     * RecoverableFlow.
     */
    private fun <T> FeedbackLoop.postForResult(event: Any, done: (TranslatorActions.State) -> T): RecoverableFlow<T> =
        flow { emit(done(sendAndAwait(event) as TranslatorActions.State)) }.recoverEmpty()

    /**
     * Declares a creator that takes only the LanguageSettingsProvider; the other dependencies are
     * left to the implementer.
     */
    interface AssistedFactory {
        fun create(languageSettingsProvider: LanguageSettingsProvider):
                TranslatorUseCaseImpl
    }
}
