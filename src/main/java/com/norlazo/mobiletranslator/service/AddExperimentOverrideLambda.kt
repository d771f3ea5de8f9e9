package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import experimentation.ExperimentationSettings

private class AddExperimentOverrideLambda(private val experiment: DebugExperiment) {
    /**
     * Adding a name that already exists replaces its variant; other overrides stay.
     */
    operator fun invoke(it: ExperimentationSettings) = it.copy(experimentOverrides = it.experimentOverrides + (experiment.name to experiment.overrideVariant))
}
