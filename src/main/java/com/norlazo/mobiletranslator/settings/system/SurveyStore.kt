/*
 * Tracks whether a survey can be shown for one experiment, and records when its dialog was shown.
 * `reduce` turns each event into a new `State`. Only the dialog-shown event also yields a side
 * effect that writes to the app settings. `subscriptions` observes the survey setting for
 * `currentUiLanguage` and feeds each emitted availability back in as a `SurveyAvailabilityChanged`
 * event. Implementers supply the service, the experiment and the settings access.
 */
package com.norlazo.mobiletranslator.settings.system

import appsettings.SettingsHolder
import appsettings.update
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofMapped
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.core.oneshot.OneShotSideEffect
import com.norlazo.mobiletranslator.core.util.copyMapWith
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability
import com.norlazo.mobiletranslator.settings.service.SettingsFlowService

interface SurveyStore :
    FeatureSystem<SurveyStore.State, SurveyStore.SurveyEvent>,
    SettingsHolder {

    /**
     * `experiment` is fixed when the store is built. `surveyAvailability` stays `Unknown` until
     * the observed setting first emits.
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

    override fun State.reduce(
        event: SurveyEvent,
    ): StateWithSideEffect<State> {
        val state = this
        return when (event) {
            is SurveyEvent.SurveyAvailabilityChanged -> state.copy(surveyAvailability = event.surveyAvailability)
                .toOnlyState()
            // The flag is set in memory and persisted in one step. `state.experiment` is passed as
            // the key, so the stored entry matches the experiment this store was created for.
            SurveyEvent.SaveSurveyDialogWasShown -> state.copy(wasSurveyDialogShown = true)
                .toStateAndEvent(markExperimentShown(state.experiment))
            is SurveyEvent.UpdateSurveyStateForLanguage -> state.copy(currentUiLanguage = event.language)
                .toOnlyState()
        }
    }

    val surveySystemService: SettingsFlowService
    val experiment: String
    /**
     * Only the experiment comes from the implementer; the language, availability and shown flag
     * begin at their defaults.
     */
    override fun initialState(): State {
        return State(
            experiment = experiment,
        )
    }

    // Re-checks the survey availability whenever the current UI language changes.
    override fun State.subscriptions(): Set<EffectFlow> = setOf(
        ofMapped(
            currentUiLanguage,
            surveySystemService::observeSetting,
            SurveyEvent::SurveyAvailabilityChanged,
            Recover.defaultRecover,
        )
    )

    // Stores in the settings that the survey dialog of the given experiment was shown.
    fun markExperimentShown(experiment: String): OneShotSideEffect = update {
        // Writes 1 under the experiment key. Marking the same experiment again rewrites that same
        // entry rather than adding another.
        copy(survey_dialog_shown = survey_dialog_shown.copyMapWith {
            it.put(
                experiment,
                1
            )
        })
    }
}
