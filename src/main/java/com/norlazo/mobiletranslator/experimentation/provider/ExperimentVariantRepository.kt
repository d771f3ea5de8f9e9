/*
 * Chooses experiment variants from a feedback store's state. While an experiment has no variant,
 * chooseFlow sends a ChooseVariant event and emits nothing. Once a variant appears, it emits
 * either transform(breakout) or the default. choose blocks the caller until that flow's first
 * value, and variants resolves the current state against the implemented experiments' names.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import experimentation2.Experiment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logcat.LogPriority
import logcat.logcat

class ExperimentVariantRepository(
    private val ioDispatcher: CoroutineDispatcher,
    experimentVariantSystem: ExperimentVariantSystem,
    implementedExperiments: Set<Experiment>
) : ExperimentVariantChooser<Any> {
    /**
     * Names are computed once at construction and reused by variants on every read.
     */
    private val experimentNames: List<String> = implementedExperiments.map { it.name }

    /**
     * There is one store per repository. Its state is shared by choose, chooseFlow and variants,
     * and its scope receives the ChooseVariant events.
     */
    private val feedback = DefaultFeedbackStore<ExperimentVariantSystem.State, ExperimentVariantSystem.Event>(
        ioDispatcher,
        experimentVariantSystem,
        undeliveredEventHandler(),
        SharingStarted.Eagerly
    )

    override fun choose(
        experiment: Experiment,
        defaultValue: Any,
        transform: (clientDefinition: Int) -> Any
    ): Any = runBlocking {
        withContext(ioDispatcher) {
            chooseFlow(experiment, defaultValue, transform).first()
        }
    }

    override val variants: List<Any>
        get() = feedback.state.value.resolve(experimentNames)

    override fun chooseFlow(
        appExperiment: Experiment,
        defaultValue: Any,
        transform: (clientDefinition: Int) -> Any
    ): Flow<Any> {
        // Every collected state that holds a variant yields an emission, and every state without
        // one sends another ChooseVariant event.
        return flow {
            feedback.state.collect { variants ->
                val specific = variants.experimentFor(appExperiment)
                val result =
                    if (specific != null) {
                        this@ExperimentVariantRepository.logcat(LogPriority.VERBOSE) {
                            "Choosing variant $specific for experiment ${appExperiment.name}"
                        }
                        // For example, variant 2 with breakout 5 emits transform(5), while variant
                        // 1 or any other value emits defaultValue.
                        if (specific.variant == 2) {
                            transform(specific.breakout)
                        } else {
                            defaultValue
                        }
                    } else {
                        // No variant yet: request one and emit nothing for this state.
                        feedback.scope.send(
                            ExperimentVariantSystem.Event.ChooseVariant(appExperiment)
                        )
                        null
                    }
                result?.let { emit(it) }
            }
        }
    }
}
