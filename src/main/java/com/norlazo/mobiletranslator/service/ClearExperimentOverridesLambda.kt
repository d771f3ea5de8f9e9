package com.norlazo.mobiletranslator.service

import experimentation.ExperimentationSettings
import app.companion.ExperimentOverrides

/**
 * Clears every override and resets the mode; other fields stay unchanged.
 */
private fun updateExperimentationSettings(it: ExperimentationSettings) = it.copy(
    experimentOverrides = emptyMap(),
    overrideMode = ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
)
