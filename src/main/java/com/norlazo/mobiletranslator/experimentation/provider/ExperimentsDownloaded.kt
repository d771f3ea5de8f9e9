package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.map
import settings.ExperimentationSettings

/**
 * Emits [value] in place of the [ExperimentationSettings.were_experiments_downloaded] updates.
 */
public fun <T> ExperimentsSettingsProvider.whenExperimentsDownloaded(value: T): RecoverableFlow<T> {
    // Each emitted flag value, true or false, is replaced by value; the flag's content is ignored.
    val flow = i_2.c0(this.mapData(ExperimentationSettings::were_experiments_downloaded).flow, 1)
        .map { value }

    return flow.recover()
}
