/*
 * Persists ExperimentationSettings through DataStoreProvider in a store named experiments.pb, and
 * hands it the context and the IO dispatcher.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import experimentation2.Experiment
import experimentation3.ExperimentationSettings

/**
 * The implemented experiments reach only the serializer, which uses them for its default value.
 */
class ExperimentsSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
    implementedExperiments: Set<Experiment>
) : DataStoreProvider<ExperimentationSettings>(
    context,
    ioDispatcher,
    "experiments.pb",
    ExperimentsSettingsSerializer(implementedExperiments)
)
