/*
 * Sets the global experiment override from an integer code; a code fromValue cannot map makes !!
 * throw.
 */
package com.norlazo.mobiletranslator.service

import experimentation3.ExperimentationSettings
import app.companion.ExperimentOverrides

private class SetExperimentOverrideVariantLambda(private val value: Int) {
    operator fun invoke(settings: ExperimentationSettings) =
        settings.copy(all_experiment_overrides = ExperimentOverrides.fromValue(value)!!)
}
