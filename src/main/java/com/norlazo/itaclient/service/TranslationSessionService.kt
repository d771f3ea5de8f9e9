/*
 * Runs a translator session as a reducer-driven state machine and exposes it as a stream of UI
 * states. Each public operation wraps an edit as a reducer event and hands it to one shared
 * FeedbackController. Suspending operations wait for the state that the event produces, while the
 * plain text setters return right away. The reducer's internal session state reaches callers only
 * as ItaTranslatorState, through the deduplicated stateFlow or as return values.
 * requestTranslation goes further and waits for a later state that no longer carries a pending
 * selection of the chosen alternative type.
 */
package com.norlazo.itaclient.service

import app.annotation.AlternativeType2
import app.annotation.AnnotationContainer
import app.annotation.ChangedBy
import app.annotation.Checkpoint
import app.annotation.DocumentChange
import app.annotation.EditAction
import app.annotation.Formality
import app.annotation.InitialTranslatorState
import app.annotation.ItaField
import app.annotation.ItaTranslatorState
import app.annotation.Language
import app.annotation.Language2
import app.annotation.LoginState2
import app.annotation.ProcessingState
import app.annotation.createInitialState
import app.annotation.emptyChange
import com.norlazo.itaclient.flowfeedback.FeedbackController
import com.norlazo.itaclient.provider.ItaConnector
import com.norlazo.itaclient.provider.ItaSessionSource
import com.norlazo.itaclient.provider.ItaTranslationClient
import com.norlazo.itaclient.provider.cookieStorage
import com.norlazo.itaclient.system.ItaSessionReducer
import albeza.AnnotationId
import albeza.FieldName
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import logging.Logger

/**
 * All state lives inside feedbackProcessor, so every public method here is a thin adapter that
 * builds one event and, for the suspending ones, converts the resulting session state with
 * toUiState.
 */
internal class TranslationSessionService(
    private val accessTokenProvider: ItaSessionSource,
    private val shieldTokenProvider: ItaConnector,
    private val cookiesStorage: ItaTranslationClient,
    private val urlFromLoginState: (LoginState2) -> String,
    private val headers: Map<String, String>,
    private val loginState: LoginState2,
    private val initialTranslatorState: InitialTranslatorState,
    private val logger: Logger
)  {
    /**
     * The processor works on Dispatchers.Default and is started eagerly, so the reducer begins
     * processing when the service is constructed, not when stateFlow is first collected.
     */
    private val feedbackProcessor = FeedbackController(
        dispatcher = Dispatchers.Default,
        reducer = object : ItaSessionReducer {
            // The reducer owns the request sender; its cookie storage is built from cookiesStorage
            // together with this reducer's eventLogger, which is the service's logger.
            override val itaStreamsService: ApiRequestSender =
                ApiRequestSender(
                    accessTokenProvider = accessTokenProvider,
                    shieldTokenProvider = shieldTokenProvider,
                    cookiesStorage = cookiesStorage.cookieStorage(this.eventLogger),
                    headers = headers,
                    logger = logger,
                    urlResolver = urlFromLoginState
                )
            override val eventLogger: Logger
                get() = logger

            // A session starts in CreateConnection with the initial translator state built for the
            // current loginState; the checkpoint holds one empty change only if the initial state
            // is untranslated and holds no changes otherwise.
            override fun initialState(): ItaSessionReducer.SessionState {
                val itaState = initialTranslatorState.createInitialState(loginState)
                val change = emptyChange()
                return ItaSessionReducer.SessionState.CreateConnection(
                    emptyList(),
                    itaState,
                    Checkpoint(itaState, listOfNotNull(if (initialTranslatorState.isUntranslated()) change else null))
                )
            }
        },
        initialStrategy = SharingStarted.Eagerly,
    )

    /**
     * The initial value is read once from the processor's current state, and collection only
     * begins with the first subscriber; the consecutive states passed on to the UI are those that
     * isSameState does not treat as equal.
     */
    val stateFlow: StateFlow<ItaTranslatorState> = TranslationMapFlow(
        feedbackProcessor.state
            .distinctUntilChanged { old, new -> isSameState(old, new) },
        this
    )
        .stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Lazily,
            feedbackProcessor.state.value.toUiState()
        )

    private fun ItaSessionReducer.SessionState.toUiState(): ItaTranslatorState {
        return ItaTranslatorState(itaState, progressState)
    }

    /**
     * Only versionNumber and progressState are compared, so a new state with the same version and
     * progress is dropped even if other fields differ; for example, version 3 followed by version
     * 3 with an equal progress state emits nothing.
     */
    private fun isSameState(old: ItaSessionReducer.SessionState, new: ItaSessionReducer.SessionState): Boolean {
        return old.itaState.versionNumber == new.itaState.versionNumber &&
                old.progressState == new.progressState
    }

    /**
     * Suspends until the processor has handled the edit and returns the resulting session state,
     * converted for the caller.
     */
    private suspend fun dispatch(action: EditAction): ItaTranslatorState {
        return feedbackProcessor.events.sendAndAwait(
            ItaSessionReducer.SessionEvent.TransformState(action)
        ).toUiState()
    }

    /**
     * Fire-and-forget: the edit is queued, and its result shows up only through stateFlow.
     */
    private fun sendEvent(action: EditAction) {
        feedbackProcessor.events.onEvent(
            ItaSessionReducer.SessionEvent.TransformState(action)
        )
    }


    suspend fun updateConfig(formality: Formality): ItaTranslatorState {
        return dispatch(EditAction.UpdateFormality(formality))
    }

    suspend fun submitDocument(
        targetLanguage: Language2,
        additionalLanguages: List<Language>,
        docUpdate: Map<Language, Formality>
    ): ItaTranslatorState {
        return dispatch(
            EditAction.UpdateInputLanguage(
                inputLanguage = targetLanguage,
                recentOutputLanguages = additionalLanguages,
                preferredFormalities = docUpdate
            )
        )
    }

    suspend fun applyEdits(
        updatedMetadata: Language,
        changePositions: Map<Language, Formality>
    ): ItaTranslatorState {
        return dispatch(
            EditAction.UpdateOutputLanguage(
                outputLanguage = updatedMetadata,
                preferredFormalities = changePositions
            )
        )
    }

    /**
     * Marked as a CLIENT change; setServerSourceText sends the same edit marked SERVER.
     */
    fun setSourceText(sourceText: String) {
        sendEvent(EditAction.UpdateSourceText(sourceText, ChangedBy.CLIENT))
    }

    fun setTargetText(targetText: String) {
        sendEvent(EditAction.UpdateTargetText(targetText, ChangedBy.CLIENT))
    }

    suspend fun appendText(sourceText: String): ItaTranslatorState {
        return dispatch(EditAction.AppendSourceText(sourceText))
    }

    /**
     * Sends Reconnect and suspends until it has been processed; the resulting state is discarded.
     */
    suspend fun waitForReady() {
        feedbackProcessor.events.sendAndAwait(ItaSessionReducer.SessionEvent.Reconnect)
    }

    /**
     * The returned snapshot supplies the alternative type currently selected, and the call then
     * suspends on the processor's state until the filter lets a state through, which it converts
     * and returns.
     */
    suspend fun requestTranslation(text: String): ItaTranslatorState {
        val stateSnapshot = dispatch(EditAction.ApplyAlternative(text))
        val alternativeType = stateSnapshot.alternativesState.selectedAlternativeType
        return TranslationFilterFlow(feedbackProcessor.state, alternativeType).first()
            .toUiState()
    }

    suspend fun refresh(): ItaTranslatorState {
        return dispatch(EditAction.ClearText)
    }


suspend fun setCursor(
    updatedPosition: Int,
): ItaTranslatorState {
    return dispatch(EditAction.RequestAlternativesAtPosition(updatedPosition))
}


/**
 * The flag is passed unchanged as the active switch for alternatives.
 */
suspend fun setEnabled(isCaplitalized: Boolean): ItaTranslatorState {
    return dispatch(EditAction.SetAlternativesActive(isCaplitalized))
}


suspend fun setGlossary(field: String?): ItaTranslatorState {
    return dispatch(EditAction.SetGlossary(field))
}


/**
 * Unlike the edit operations, this sends a session-level UpdateLoginState event rather than a
 * TransformState edit.
 */
suspend fun setLoginState(
    loginState: LoginState2
): ItaTranslatorState {
    return feedbackProcessor.events.sendAndAwait(
        ItaSessionReducer.SessionEvent.UpdateLoginState(loginState)
    ).toUiState()
}


suspend fun selectAlternative(type: AlternativeType2): ItaTranslatorState {
    return dispatch(EditAction.SetSelectedAlternativeType(type))
}


         fun setServerSourceText(sourceText: String) {
    sendEvent(EditAction.UpdateSourceText(sourceText, ChangedBy.SERVER))
}



/**
 * Sends SetToState with the given initial translator state and returns the state that results.
 */
suspend fun setTranslatorState(state: InitialTranslatorState): ItaTranslatorState {
    return feedbackProcessor.events.sendAndAwait(
        ItaSessionReducer.SessionEvent.SetToState(state)
    ).toUiState()
}


/**
 * Both arguments become the language and formality data of a SwapLanguages edit.
 */
suspend fun applyResults(
    candidate: List<Language>,
    updates: Map<Language, Formality>,
): ItaTranslatorState {
    return dispatch(
        EditAction.SwapLanguages(
            recentOutputLanguages = candidate,
            preferredFormalities = updates,
        )
    )
}



    /**
     * A cold flow: each collection subscribes to sourceFlow anew and wraps the collector in the
     * filter below.
     */
    internal class TranslationFilterFlow(
        private val sourceFlow: Flow<ItaSessionReducer.SessionState>,
        private val targetType: AlternativeType2
    ) : Flow<ItaSessionReducer.SessionState> {

        override suspend fun collect(collector: FlowCollector<ItaSessionReducer.SessionState>) {
            sourceFlow.collect(TranslationFilterCollector(collector, targetType))
        }

        internal class TranslationFilterCollector(
            private val downstream: FlowCollector<ItaSessionReducer.SessionState>,
            private val targetType: AlternativeType2
        ) : FlowCollector<ItaSessionReducer.SessionState> {

            // Passes on translating states whose target text holds no selected alternative of the target type.
            override suspend fun emit(value: ItaSessionReducer.SessionState) {
                // The session's itaState is used directly as the map from field name to field.
                val fields = value.itaState

                // States whose progress is Connecting are never forwarded.
                if (value.progressState !is ProcessingState.Connecting) {
                    val found = when (targetType) {
                        AlternativeType2.WORD -> {
                            findAnnotation(fields, DocumentChange.SelectWordAlternative::class)
                        }
                        AlternativeType2.TEXT_UNIT -> {
                            findAnnotation(fields, DocumentChange.SelectTextUnitAlternative::class)
                        }
                    }

                    // A state passes only when no matching selection annotation was found, so a
                    // state with no target text field passes as well.
                    if (found == null) {
                        downstream.emit(value)
                    }
                }
            }

            /**
             * Looks only at the target text field; if that field is absent the result is null.
             * Otherwise it picks the annotation bucket for the class and returns the first entry
             * that is an instance of it.
             */
            private fun <T : DocumentChange> findAnnotation(
                fields: Map<FieldName, ItaField>,
                klass: KClass<T>
            ): T? {
                val targetField = fields[FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT] ?: return null
                val annotationMap = getAnnotationMap(targetField.annotationsContainer, klass)

                // The instance check ahead of the cast means the result is either a T or null.
                @Suppress("UNCHECKED_CAST")
                return annotationMap.values.firstOrNull { klass.isInstance(it) } as? T
            }

            /**
             * Classes are matched by exact KClass equality, so any class not listed, including a
             * subclass of a listed one, throws IllegalStateException. All six alternative request,
             * provide and select classes share the alternatives bucket.
             */
            private fun getAnnotationMap(
                container: AnnotationContainer,
                klass: KClass<out DocumentChange>
            ): Map<AnnotationId, DocumentChange> {
                return when (klass) {
                    DocumentChange.GlossaryReplacement::class -> container.glossaryReplacements
                    DocumentChange.TextUnitAnnotation::class -> container.textUnits
                    DocumentChange.ProvidedTextUnitAlternatives::class,
                    DocumentChange.SelectTextUnitAlternative::class,
                    DocumentChange.SelectWordAlternative::class,
                    DocumentChange.ProvidedWordAlternatives::class,
                    DocumentChange.RequestTextUnitAlternatives::class,
                    DocumentChange.RequestWordAlternatives::class -> container.alternatives
                    DocumentChange.ProvidedAutocompletion::class,
                    DocumentChange.RequestAutocompletion::class,
                    DocumentChange.SelectAutocompletion::class -> container.autoCompletions
                    else -> throw IllegalStateException("Unknown annotation class: ${klass.simpleName}")
                }
            }
        }
    }

    /**
     * Maps every reducer state to a UI state; it keeps a reference to the service because
     * toUiState is a private member extension of that class.
     */
    internal class TranslationMapFlow(
        private val sourceFlow: Flow<ItaSessionReducer.SessionState>,
        private val service: TranslationSessionService
    ) : Flow<ItaTranslatorState> {

        override suspend fun collect(collector: FlowCollector<ItaTranslatorState>) {
            sourceFlow.collect(TranslationMapCollector(collector, service))
        }

        internal class TranslationMapCollector(
            private val downstream: FlowCollector<ItaTranslatorState>,
            private val service: TranslationSessionService
        ) : FlowCollector<ItaSessionReducer.SessionState> {

            override suspend fun emit(value: ItaSessionReducer.SessionState) {
                // run brings the service into scope so its private toUiState extension can be
                // applied to the value.
                downstream.emit(service.run { value.toUiState() })
            }
        }
    }
}
