package com.norlazo.mobiletranslator.service

import experimentation3.ExperimentationSettings

// Adapts a plain transform function to a suspending one.
internal class ExperimentationSettingsConversion(
    private val function: (ExperimentationSettings) -> ExperimentationSettings,
) {
    /**
     * The call runs inline on the caller's coroutine; nothing here suspends.
     */
    suspend fun convert(value: ExperimentationSettings) = function.invoke(value)
}
