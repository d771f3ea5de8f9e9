/*
 * A feedback-loop feature system decides whether to ask for translation history consent. The first
 * state comes from a blocking read of the history store. After that, the store's status stream
 * and, while consent is required, the successful-translation stream are turned into events. The
 * reducer maps each event to a state and can attach side effects: analytics tracking, saving the
 * consent choice, or a navigation action. Subscriptions are computed from the current state, so a
 * NoConsentRequired state has no translation watcher.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationStateUseCase
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.runBlocking

interface HistoryConsentDialogSystem :
    FeatureSystem<HistoryConsentDialogSystem.State, HistoryConsentDialogSystem.Event>,
    LifecycleAware,
    EventSource {
    /**
     * This stream of successful translations is subscribed to only while the state is
     * ConsentRequired.
     */
    val observeNextSuccessfulTranslationUseCase: TranslationStateUseCase
    /**
     * The store is read once by initialState through loadHistory, watched through mapHistory, and
     * written through setAutoSave when the user answers.
     */
    val translationHistoryEnabledService: TranslationHistoryStore

    sealed interface Event {
        data class UpdateConsent(val isConsentGiven: Boolean) : Event

        data object OpenSettings : Event

        data class ProcessTranslationHistoryStatus(val translationHistoryStatus: TranslationHistoryStatus) : Event
        data object ShowingConsentDialog : Event

        data object SuccessfulTranslationRequiresConsent : Event
    }

    sealed interface State {
        /**
         * showConsentDialog is true while the dialog should be visible, and false when consent is
         * still pending but the dialog is hidden.
         */
        @JvmInline
        value class ConsentRequired(val showConsentDialog: Boolean) : State

        data object NoConsentRequired : State
    }

    override fun initialState(): State {
        // runBlocking blocks the calling thread until loadHistory returns, so the first state is
        // known synchronously; a slow store read stalls whichever thread asks for it.
        return runBlocking {
            HistoryConsentDialogMapper.toState(translationHistoryEnabledService.loadHistory())
        }
    }

    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> {
        // This alias lets the ShowingConsentDialog branch return the current state unchanged while
        // it only records an analytics event.
        val state = this
        return when (event) {
            // Opening settings keeps consent required but hides the dialog, and dispatches a
            // MoveToDestination action through the event source.
            Event.OpenSettings ->
                stateWithSideEffect(
                    State.ConsentRequired(false),
                    dispatchAction(MoveToDestination(TextState::edited, null)),
                )

            is Event.ProcessTranslationHistoryStatus ->
                stateOf(HistoryConsentDialogMapper.toState(event.translationHistoryStatus))

            is Event.SuccessfulTranslationRequiresConsent -> stateOf(State.ConsentRequired(true))

            is Event.UpdateConsent -> {
                // Both answers hide the dialog yet stay ConsentRequired; any move to
                // NoConsentRequired comes only from a later ProcessTranslationHistoryStatus event
                // from the status stream. The side effects track given or declined, then pass the
                // choice to setAutoSave, for example true when consent is given.
                stateWithSideEffect(
                    State.ConsentRequired(false),
                    trackEvent(
                        if (event.isConsentGiven) UiEvent.HistoryEvent.PrivacyConsentGiven else UiEvent.HistoryEvent.PrivacyConsentDeclined,
                    ),
                ).withSideEffect(
                    ofData(event.isConsentGiven, translationHistoryEnabledService::setAutoSave),
                )
            }

            is Event.ShowingConsentDialog ->
                stateWithSideEffect(
                    state,
                    trackEvent(UiEvent.HistoryEvent.PrivacyDialogShown),
                )
        }
    }

    override fun State.subscriptions(): Set<EffectFlow> {
        // setOfNotNull drops the null branch, so outside ConsentRequired only the status
        // subscription remains.
        return setOfNotNull(
            if (this is State.ConsentRequired) {
                // Only watch for successful translations while consent is still required
                flowWith(observeNextSuccessfulTranslationUseCase::observeState, Event.SuccessfulTranslationRequiresConsent)
            } else null,
            // Always check status to see if it has changed
            flowWith(translationHistoryEnabledService::mapHistory, HistoryConsentDialogMapper::updateNeedsConsentEvent),
        )
    }
}
