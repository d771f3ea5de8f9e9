/*
 * Clears per-experiment overrides and resets the global override to
 * EXPERIMENT_OVERRIDES_UNSPECIFIED, copying every other field unchanged.
 */
package com.norlazo.mobiletranslator.service

import experimentation3.ExperimentationSettings
import app.companion.ExperimentOverrides

private fun updateExperimentationSettings(it: ExperimentationSettings) = it.copy(
    experiments_overrides = emptyMap(),
    all_experiment_overrides = ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
)
