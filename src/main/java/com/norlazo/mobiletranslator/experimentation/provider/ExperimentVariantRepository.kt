package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import experimentation.ExperimentVariant
import experimentation2.ExperimentDefinition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.M_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logcat.LogPriority
import logcat.logcat

class ExperimentVariantRepository(
    private val ioDispatcher: CoroutineDispatcher,
    experimentVariantSystem: Event,
    implementedExperiments: Set<ExperimentDefinition>
) : ExperimentVariantChooser {
    /**
     * Only the names are kept; currentVariants looks up variants by these names.
     */
    private val experimentNames: List<String> = implementedExperiments.map { it.name }

    private val feedback = DefaultFeedbackStore<ExperimentVariantSystem.State, ExperimentVariantSystem.Event>(
        ioDispatcher,
        experimentVariantSystem,
        undeliveredEventHandler(),
        M_2.a.c()
    )

    override suspend fun chooseVariant(
        experiment: ExperimentDefinition,
        defaultValue: Any,
        transform: (clientDefinition: Int) -> Any
    ): Any {
        return withContext(ioDispatcher) {
            // first() returns after the first emission, so this suspends until a variant has been
            // chosen for the experiment.
            chooseVariantFlow(experiment, defaultValue, transform).first()
        }
    }

    override fun currentVariants(): List<ExperimentVariant?> {
        return feedback.state.value.variantsFor(experimentNames)
    }

    override fun chooseVariantFlow(
        appExperiment: ExperimentDefinition,
        defaultValue: Any,
        transform: (clientDefinition: Int) -> Any
    ): Flow<Any> {
        return flow {
            // Collects every state change, so the flow can emit again whenever the state changes,
            // not just once.
            feedback.state.collect { variants ->
                val specific = variants.chooseVariantFor(appExperiment)
                val result =
                    if (specific != null) {
                        this@ExperimentVariantRepository.logcat(LogPriority.VERBOSE) {
                            "Choosing variant $specific for experiment ${appExperiment.name}"
                        }
                        // Only variant 2 applies the experiment through transform with its
                        // breakout value; any other variant yields defaultValue.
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
