package com.norlazo.mobiletranslator.experimentation.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import model.ImplementedExperiment
import settings.ExperimentationSettings

/**
 * Persisted in the "experiments.pb" store; the default value when nothing is stored depends on
 * implementedExperiments.
 */
class ExperimentsSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
    implementedExperiments: Set<ImplementedExperiment>
) : DataStoreProvider<ExperimentationSettings>(
    context,
    ioDispatcher,
    "experiments.pb",
    ExperimentsSettingsSerializer(implementedExperiments)
)
