/*
 * Keeps a state machine that records which experiments the backend offers and which experiment the
 * app has settled on for each name. The reducer handles three events: a backend update replaces
 * the backend map, ChooseVariant settles a name the first time it is asked for, and Clear forgets
 * the settled names. Subscriptions turn the experiments provider's lists and session id changes
 * into these events. State.resolve then builds the list of experiments in use from the three maps.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.noEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.mobiletranslator.core.provider.DataSource
import experimentation.Experiment
import experimentation2.Experiment as AppExperiment

interface ExperimentVariantSystem :
    FeatureSystem<ExperimentVariantSystem.State, ExperimentVariantSystem.Event> {

    fun getSessionIdProvider(): DataSource

    fun getExperimentsProvider(): ExperimentFeedbackProvider

    override fun initialState(): State {
        return State(emptyMap(), emptyMap(), emptyMap())
    }

    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        val newState = when (event) {
            // Forget chosen and fallback variants; the backend experiments are kept.
            is Event.Clear -> copy(chosenExperiments = emptyMap(), fallbackExperiments = emptyMap())
            is Event.BackendExperimentsChanged -> copy(backendExperiments = event.experiments)
            is Event.ChooseVariant -> {
                val name = event.appExperiment.name
                // A name that is already settled is never chosen again, so later backend updates
                // do not change it until Clear.
                if (chosenExperiments.containsKey(name) || fallbackExperiments.containsKey(name)) {
                    this
                } else {
                    val backendExperiment = backendExperiments[name]
                    // For example, if the backend only knows "X", then ChooseVariant for "Y"
                    // stores Experiment(-1, "Y", 1) under "Y".
                    if (backendExperiment == null) {
                        // Not known to the backend, so a fallback experiment is recorded
                        copy(fallbackExperiments = fallbackExperiments + (name to Experiment(-1, name, 1)))
                    } else {
                        // This stores the backend entry as it is now; a later
                        // BackendExperimentsChanged does not update it.
                        copy(chosenExperiments = chosenExperiments + (name to backendExperiment))
                    }
                }
            }
        }
        // No event produces a side effect.
        return newState.noEffect()
    }

    /**
     * Backend lists become BackendExperimentsChanged events, and session ids are mapped through
     * clearOnSessionEnd.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return setOf(
            deferredSubscription(::backendExperimentsChanged),
            subscriptionWithMapper(getSessionIdProvider()::observe, ::clearOnSessionEnd)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun backendExperimentsChanged(): RecoverableFlow<Any?> =
        getExperimentsProvider().feedbackFor(::experimentsAsEvent) as RecoverableFlow<Any?>

    companion object {
        /**
         * A session has ended when no session id is current.
         */
        fun clearOnSessionEnd(sessionId: String?): Event? = Event.Clear.takeIf { sessionId == null }

        // associateBy keeps the last entry for a repeated name, so [A(v1), A(v2)] becomes {A:
        // A(v2)}.
        fun experimentsAsEvent(experiments: List<Experiment>): Event.BackendExperimentsChanged {
            return Event.BackendExperimentsChanged(experiments.associateBy { it.name })
        }
    }

    data class State(
        val backendExperiments: Map<String, Experiment>,
        val chosenExperiments: Map<String, Experiment>,
        val fallbackExperiments: Map<String, Experiment>
    ) {
        /**
         * The fallback map wins. ChooseVariant writes a name to only one of the two maps.
         */
        fun experimentFor(appExperiment: AppExperiment): Experiment? {
            return fallbackExperiments[appExperiment.name] ?: chosenExperiments[appExperiment.name]
        }

        /**
         * Returns the backend experiments to use, each replaced by its chosen experiment if there is one.
         */
        fun resolve(implementedExperiments: List<String>): List<Experiment> {
            // For example, take backend {aaexp1, A, B, C} with implemented [A, B] and a fallback
            // for B that was recorded before B reached the backend. The result is aaexp1 and A,
            // with A swapped for its chosen entry if one exists.
            return backendExperiments
                .filter { (name, _) ->
                    // Keep "AAEXP" experiments and implemented ones that have no fallback
                    name.startsWith("AAEXP", ignoreCase = true) ||
                        (implementedExperiments.contains(name) && !fallbackExperiments.containsKey(name))
                }.map { (name, backendExperiment) ->
                    chosenExperiments[name] ?: backendExperiment
                }
        }
    }

    sealed interface Event {
        data class BackendExperimentsChanged(val experiments: Map<String, Experiment>) : Event
        data class ChooseVariant(val appExperiment: AppExperiment) : Event

        /**
         * Resets the chosen and fallback experiments.
         */
        data object Clear : Event
    }
}
