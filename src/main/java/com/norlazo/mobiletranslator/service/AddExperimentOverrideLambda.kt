/*
 * Adds one experiment's name-to-variant pair to the override map, replacing any variant already
 * set under that name.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import experimentation3.ExperimentationSettings

private class AddExperimentOverrideLambda(private val experiment: DebugExperiment) {
    operator fun invoke(it: ExperimentationSettings) = it.copy(experiments_overrides = it.experiments_overrides + (experiment.name to experiment.variant))
}
