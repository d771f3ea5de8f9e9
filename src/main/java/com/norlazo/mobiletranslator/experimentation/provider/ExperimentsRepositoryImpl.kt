/*
 * Builds the experiment list the app sees from stored settings. Experiments found in the settings
 * are extended with placeholders for implemented experiments missing there, and then per-name and
 * global overrides set their variants. feedbackFor exposes the mapped result as a recoverable flow
 * and rebuilds it on every settings emission.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import experimentation.Experiment
import experimentation2.Experiment as ImplementedExperiment
import app.companion.ExperimentOverrides
import experimentation3.ExperimentationSettings

class ExperimentsRepositoryImpl(
    private val experimentationSettingsProvider: ExperimentsSettingsProvider,
    private val implementedExperiments: Set<ImplementedExperiment>,
) : ExperimentFeedbackProvider {
    // Placeholders for the implemented experiments that DAP doesn't provide
    fun missingExperiments(dapExperiments: List<Experiment>): List<Experiment> =
        implementedExperiments.filter { implemented ->
            dapExperiments.none { it.name == implemented.name }
        }
            .map { experiment->
                Experiment(-1, experiment.name, 0)
            }

    private fun buildExperiments(settings: ExperimentationSettings): List<Experiment> {
        // Missing experiments are matched by name only. Placeholders go after the stored list, so
        // stored entries keep their order and values.
        val dapExperiments = settings.client_experiments + missingExperiments(settings.client_experiments)

        val experiments = applyOverrides(
            dapExperiments,
            settings.experiments_overrides,
            settings.all_experiment_overrides
        )

        return experiments
    }

    override fun <T> feedbackFor(mapper: (List<Experiment>) -> T): RecoverableFlow<T> {
        // mapData runs this on each new settings value, so placeholders and overrides are applied
        // again every time.
        return experimentationSettingsProvider.mapData {
            mapper(buildExperiments(it))
        } as RecoverableFlow<T>
    }

    companion object {
        /**
         * A nonzero per-name override wins, and a value of 0 counts as unset. Otherwise the global
         * setting forces variant 1 for A or 2 for B, or leaves the experiment unchanged. For
         * example, overrides {"x" to 3} with global A give x variant 3 and every other experiment
         * variant 1.
         */
        fun applyOverrides(
            experiments: List<Experiment>,
            overrides: Map<String, Int>,
            globalOverride: ExperimentOverrides
        ): List<Experiment> = experiments.map { experiment ->
            var overriddenExperiment = experiment
            var overrideApplied = false

            // Apply override if it is set
            overrides[experiment.name]?.takeIf { it != 0 }?.also { override ->
                val overrideExperiment = experiment.copy(variant = override)
                if (overrideExperiment != null) {
                    overriddenExperiment = overrideExperiment
                    overrideApplied = true
                }
            }

            // Apply global override wildcard case
            if (!overrideApplied) {
                // This is reached only when no nonzero per-name override exists for the
                // experiment.
                when (globalOverride) {
                    ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED -> Unit
                    ExperimentOverrides.EXPERIMENT_OVERRIDES_A -> {
                        overriddenExperiment = experiment.copy(variant = 1)
                    }

                    ExperimentOverrides.EXPERIMENT_OVERRIDES_B -> {
                        overriddenExperiment = experiment.copy(variant = 2)
                    }
                }
            }

            overriddenExperiment
        }
    }
}
