package com.norlazo.mobiletranslator.service

import experimentation.ExperimentationSettings

private class SetExperimentationUrlLambda(private val experimentationUrl: String?) {
    /**
     * A null URL is stored as an empty string, never as null.
     */
    operator fun invoke(it: ExperimentationSettings) = it.copy(
        experimentationUrl = experimentationUrl ?: ""
    )
}
