/*
 * Runs the language picker screen as a reducer over a shared header service. The initial state
 * reads the service's current language groups and selected language. After that, subscriptions
 * feed later values back in as LanguageUpdated and LanguageGroupsChanged events. Choosing a
 * language sets the SAVE action, which adds a subscription that submits that language. The submit
 * result comes back as LanguagePersisted, which clears the action and navigates back.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import android.content.res.Resources
import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import androidx.compose.ui.text.input.TextFieldValue
import app.language.LanguageFilter
import app.language.select.LanguageGroup
import app.translate.model.LanguageInfo as Language
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.newMappedArgElement
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.successOrNull
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.translatorheader.service.TranslatorHeaderService
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface LanguageSelectorSystem :
    FeatureSystem<LanguageSelectorSystem.State, LanguageSelectorSystem.Event>, LifecycleAware, EventSource {
    val service: TranslatorHeaderService<out Language>

    /**
     * It may return null, and the Cancel event passes its result on together with a GoBack
     * dispatch.
     */
    fun cancelSideEffect(): SideEffect?

    fun persistedSideEffect(trackingData: Any?): SideEffect

    /**
     * action works as the save flag: while it is SAVE the submit subscription exists, and
     * LanguagePersisted sets it back to NONE.
     */
    data class State(
        val filter: TextFieldValue,
        val languages: Result<List<LanguageGroup>, ApiError>,
        val selectedLanguage: Language,
        val action: Action = Action.NONE
    ) {
        enum class Action {
            NONE,
            SAVE
        }

        /**
         * Only the loaded groups are filtered, and an error result counts as an empty list, so the
         * screen shows no groups rather than failing; filterText defaults to the current field
         * text.
         */
        fun filterLanguages(
            filterText: String = this.filter.text,
            resources: Resources
        ): List<LanguageGroup> {
            return LanguageFilter.filterLanguages(
                filterText,
                languages.successOrNull() ?: emptyList(),
                resources
            )
        }
    }

    sealed class Event {
        data class LanguageUpdated(val selectedLanguage: Language) : Event()
        data class LanguageGroupsChanged(val languages: Result<List<LanguageGroup>, ApiError>) :
            Event()

        data class FilterChanged(val filter: TextFieldValue) : Event()
        data class LanguageSelected(val newLanguage: Language) : Event()
        data class LanguagePersisted(val trackingData: Any?) : Event()
        data object BackButtonPressed : Event()
        data object Cancel : Event()
        data object ReloadLanguageGroups : Event()
    }

    /**
     * Blocks the calling thread until both service flows have emitted once and takes those first
     * values; the filter starts empty and the action starts as NONE.
     */
    override fun initialState(): State =
        runBlocking {
            // headerState supplies the groups and headerEvents the selected language, the same
            // pairing the two standing subscriptions use.
            val languageGroups = service.headerState.first()
            val selectedLanguage = service.headerEvents.first()
            defaultInitState(languageGroups, selectedLanguage)
        }

    fun defaultInitState(
        languageGroups: Result<List<LanguageGroup>, ApiError>,
        selectedLanguage: Language,
    ): State {
        return State(
            filter = TextFieldValue(),
            languages = languageGroups,
            selectedLanguage = selectedLanguage
        )
    }

    override fun State.reduce(event: Event) = reduceState(this, event)

    /**
     * LanguageSelected only sets SAVE and the new language, because the submit runs through
     * subscriptionsOf. LanguagePersisted clears SAVE, dispatches GoBack and runs
     * persistedSideEffect. BackButtonPressed and Cancel leave the state unchanged and dispatch
     * GoBack after tracking or after the cancel effect. ReloadLanguageGroups only calls
     * service.refresh, and the new groups arrive later as LanguageGroupsChanged.
     */
    fun reduceState(state: State, event: Event): StateWithSideEffect<State> =
        when (event) {
            is Event.FilterChanged -> {
                val filter = event.filter
                // Filters longer than 5000 characters are cut down to that length
                val newState = if (filter.text.length <= 5_000) {
                    // A text of exactly 5,000 characters is kept whole.
                    state.copy(filter = filter)
                } else {
                    state.copy(
                        filter = TextFieldValue(
                            text = filter.text.substring(0, 5_000),
                            selection = filter.selection
                        )
                    )
                }
                newState.toOnlyState()
            }

            is Event.LanguageSelected ->
                state.copy(
                    action = State.Action.SAVE,
                    selectedLanguage = event.newLanguage,
                ).toOnlyState()

            is Event.LanguagePersisted ->
                state
                    .copy(action = State.Action.NONE)
                    .toStateAndEvent(dispatchAction(GoBack()))
                    .withSideEffect(persistedSideEffect(event.trackingData))

            is Event.BackButtonPressed ->
                state
                    .toStateAndEvent(trackEvent(UiEvent.ScreenEvent.BackButtonPressed))
                    .withSideEffect(dispatchAction(GoBack()))

            is Event.Cancel ->
                state
                    .toStateAndEvent(cancelSideEffect())
                    .withSideEffect(dispatchAction(GoBack()))

            is Event.LanguageUpdated ->
                state
                    .copy(selectedLanguage = event.selectedLanguage)
                    .toOnlyState()

            is Event.LanguageGroupsChanged ->
                state.copy(languages = event.languages)
                    .toOnlyState()

            is Event.ReloadLanguageGroups ->
                state.toStateAndEvent(
                    ofBlock(service::refresh)
                )
        }

    override fun State.subscriptions() = subscriptionsOf(this)

    /**
     * The submit element exists only while action is SAVE, because takeIf yields null and
     * setOfNotNull drops it. It submits selectedLanguage and maps the result to LanguagePersisted,
     * while the two service flows stay subscribed in every state. submitAction is cast to an
     * untyped suspend function to fit newMappedArgElement, which is why the unchecked-cast warning
     * is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscriptionsOf(state: State) =
        setOfNotNull(
            newMappedArgElement(
                state.selectedLanguage,
                service::submitAction as suspend (Any?) -> Any?,
                ::toLanguagePersistedEvent,
                Recover.defaultRecover
            ).takeIf { state.action == State.Action.SAVE },
            subscriptionWithMapper(service::headerEvents, ::toLanguageUpdatedEvent),
            subscriptionWithMapper(service::headerState, ::toLanguageGroupsChangedEvent),
        )
}
