/*
 * Stores the experimentation URL, substituting an empty string when given null; other settings
 * stay unchanged.
 */
package com.norlazo.mobiletranslator.service

import experimentation3.ExperimentationSettings

private class SetExperimentationUrlLambda(private val experimentationUrl: String?) {
    operator fun invoke(it: ExperimentationSettings) = it.copy(
        experimentation_url = experimentationUrl ?: ""
    )
}
