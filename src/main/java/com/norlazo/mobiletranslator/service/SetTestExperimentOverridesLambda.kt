/*
 * Replaces experiment overrides with a test list, or clears them for a null list.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import experimentation3.ExperimentationSettings
import app.companion.ExperimentOverrides

private class SetTestExperimentOverridesLambda(
    private val testExperiments: List<DebugExperiment>?
) {
    /**
     * Any non-null list, even an empty one, selects EXPERIMENT_OVERRIDES_A; duplicate names keep
     * the last variant, so x→1 then x→2 gives x→2.
     */
    suspend operator fun invoke(it: ExperimentationSettings) = it.copy(
        experiments_overrides = testExperiments?.associate { exp -> exp.name to exp.variant }
            ?: emptyMap(),
        all_experiment_overrides = if (testExperiments == null) ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED else ExperimentOverrides.EXPERIMENT_OVERRIDES_A
    )
}
