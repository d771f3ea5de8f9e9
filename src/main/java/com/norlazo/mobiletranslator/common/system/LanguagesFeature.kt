package com.norlazo.mobiletranslator.common.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.translationOptions
import app.translate.model.Languages

/** Declares how we create state and how it gets reduced */
interface LanguagesFeature : FeatureSystem<LanguagesFeature.State, LanguagesFeature.LanguagesChangedEvent> {

    /** Source of the languages */
    val translator: Translator

    /** Creates the initial language state from the translator */
    override fun initialState(): State =
        State(languages = translator.state.translationOptions)

    /** Replaces current languages with the changed ones */
    override fun State.reduce(event: LanguagesChangedEvent) =
        State(languages = event.languages).toOnlyState()

    /** Starts observing language changes */
    override fun State.subscriptions() =
        setOf(ofSubscription(translator::observeLanguages, Recover.defaultRecover))

    /**
     * Event triggered when the languages of the translator have been updated
     */
    data class LanguagesChangedEvent(val languages: Languages)

    /**
     * Holds the complete language set. Each LanguagesChangedEvent replaces it whole rather than
     * merging, and no side effects follow. The initial value comes from the translator's current
     * state, so it is filled before the first update arrives.
     */
    data class State(val languages: Languages)
}

/** Converts translator state updates into [LanguagesFeature.LanguagesChangedEvent] instances */
private fun Translator.observeLanguages() =
    mapState { state -> LanguagesFeature.LanguagesChangedEvent(state.snapshot) }.recoveredFlow()
