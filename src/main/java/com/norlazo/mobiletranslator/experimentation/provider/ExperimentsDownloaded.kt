/*
 * Turns updates of the downloaded flag in the experiment settings into emissions of one fixed
 * value, then wraps them back as a recoverable flow.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import experimentation3.ExperimentationSettings
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Emits [value] in place of the [ExperimentationSettings.were_experiments_downloaded] updates.
 */
public fun <T> ExperimentsSettingsProvider.whenExperimentsDownloaded(value: T): RecoverableFlow<T> {
    // drop(1) discards the first emission, so the value is sent only for the updates after it.
    val flow = this.mapData(ExperimentationSettings::were_experiments_downloaded).recoveredFlow().drop(1)
        .map { value }

    return flow.recoverEmpty()
}
