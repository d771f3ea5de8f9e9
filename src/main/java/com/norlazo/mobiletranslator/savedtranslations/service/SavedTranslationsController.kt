/*
 * Runs a feedback store around a state machine of translation history events and exposes methods
 * that post events into it. The machine starts Disabled and runs its effects through the injected
 * request handler on the IO dispatcher. Construction launches a coroutine that collects the store
 * state. Each public method only posts an event and returns without waiting for it to be handled.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationState
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryEvent
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequestHandler
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.translate.model.SourceLanguage
import app.jalletor.TranslationRequest

class SavedTranslationsController(
    effects: TranslationHistoryRequestHandler,
    ioDispatcher: CoroutineDispatcher,
) {
    val store = DefaultFeedbackStore(
        coroutineDispatcher = ioDispatcher,
        featureSystem = StateMachine<TranslationHistoryEvent>(
            initialState = TranslationHistoryState.Disabled,
            effects = effects,
        ),
        undeliveredEventHandler = undeliveredEventHandler(),
    )

    init {
        // Keeps the state machine running by collecting its state
        CoroutineScope(ioDispatcher).launch {
            // collect() with no action discards each value; the collection itself is what keeps
            // the flow active.
            store.state.collect()
        }
    }

    fun selectAlternative(alternative: String) {
        store.scope.post(TranslationHistoryEvent.AlternativeSelected(alternative))
    }

    fun reportTranslationSucceeded(
        translationRequest: TranslationRequest,
        translated: String,
        inputLanguage: SourceLanguage,
    ) {
        // Wraps the result in the same TranslationSucceeded variant that TranslationState.create
        // builds from translator states.
        store.scope.post(TranslationHistoryEvent.TranslationStateChanged(TranslationState.TranslationSucceeded(translationRequest, translated, inputLanguage)))
    }

    fun dismiss() {
        // Dismissing only posts SaveTranslationsToNewHistoryEntry; the state machine decides what
        // is saved.
        store.scope.post(TranslationHistoryEvent.SaveTranslationsToNewHistoryEntry)
    }
}
