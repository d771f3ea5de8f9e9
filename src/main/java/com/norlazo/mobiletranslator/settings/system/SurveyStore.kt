package com.norlazo.mobiletranslator.settings.system

import appsettings.SettingsHolder
import appsettings.update
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.keyedSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWith
import com.norlazo.mobiletranslator.core.oneshot.CoroutineOneShot
import com.norlazo.mobiletranslator.core.oneshot.oneShot
import com.norlazo.mobiletranslator.core.util.copy
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability
import com.norlazo.mobiletranslator.settings.service.SettingsFlowService

internal interface SurveyStore :
    FeatureSystem<SurveyStore.State, SurveyStore.SurveyEvent>,
    SettingsHolder {

    /**
     * Keeps the experiment so reduce can name it without reaching back to the store.
     */
    data class State(
        val experiment: String,
        val currentUiLanguage: String? = null,
        val surveyAvailability: SurveyAvailability = SurveyAvailability.Unknown,
        val wasSurveyDialogShown: Boolean = false,
    )

    sealed interface SurveyEvent {
        data class UpdateSurveyStateForLanguage(val language: String?) : SurveyEvent

        data class SurveyAvailabilityChanged(val surveyAvailability: SurveyAvailability) :
            SurveyEvent

        data object SaveSurveyDialogWasShown : SurveyEvent
    }

    override fun reduce(
        state: State,
        event: SurveyEvent,
    ): StateWithSideEffect<State, SideEffect> {
        // Each event changes one field and keeps the rest of the state as it was.
        return when (event) {
            is SurveyEvent.SurveyAvailabilityChanged -> state.copy(surveyAvailability = event.surveyAvailability)
                .stateOf()
            // Only the in-memory flag changes here; the stored record is written by the one-shot
            // side effect, for the experiment held in state.
            SurveyEvent.SaveSurveyDialogWasShown -> state.copy(wasSurveyDialogShown = true)
                .stateWith(markExperimentShown(state.experiment).oneShot())
            is SurveyEvent.UpdateSurveyStateForLanguage -> state.copy(currentUiLanguage = event.language)
                .stateOf()
        }
    }

    val surveySystemService: SettingsFlowService
    val experiment: String
    /**
     * Language and availability start at null and Unknown until events update them.
     */
    override fun initialState(): State {
        return State(
            experiment = experiment,
        )
    }

    // Re-checks the survey availability whenever the current UI language changes.
    override fun subscriptions(state: State) = setOf(
        keyedSubscription(
            state.currentUiLanguage,
            surveySystemService::isAvailable,
            SurveyEvent::SurveyAvailabilityChanged,
        )
    )

    // Stores in the settings that the survey dialog of the given experiment was shown.
    fun markExperimentShown(experiment: String): CoroutineOneShot = update {
        // Writes 1 under this experiment's key in a copy of the shown-dialogs entry; repeating it
        // sets the same key again.
        copy(surveyDialogShown = surveyDialogShown.copy {
            put(
                experiment,
                1
            )
        })
    }
}
