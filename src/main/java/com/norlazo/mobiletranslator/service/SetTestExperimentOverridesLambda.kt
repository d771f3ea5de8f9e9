package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import experimentation.ExperimentationSettings
import app.companion.ExperimentOverrides

private class SetTestExperimentOverridesLambda(
    private val testExperiments: List<DebugExperiment>?
) {
    /**
     * Null clears overrides and unsets the mode; any list, even an empty one, selects mode A. For
     * duplicate names, the last variant wins.
     */
    suspend operator fun invoke(it: ExperimentationSettings) = it.copy(
        experimentOverrides = testExperiments?.associate { exp -> exp.name to exp.overrideVariant }
            ?: emptyMap(),
        overrideMode = if (testExperiments == null) ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED else ExperimentOverrides.EXPERIMENT_OVERRIDES_A
    )
}
