/*
 * A Dagger-style factory that builds an ExperimentationSettingsReader. It gets the settings
 * provider from an injected Provider on every get() call, so each call returns a new reader.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import dagger.internal.Factory
import javax.inject.Provider

class ExperimentationReaderProvider(
    private val experimentationSettingsProvider: Provider<ExperimentsSettingsProvider>
) : Factory<ExperimentationSettingsReader> {
    /**
     * The Provider is resolved here at call time, not when the factory is constructed.
     */
    override fun get(): ExperimentationSettingsReader =
        newInstance(experimentationSettingsProvider.get())

    companion object {
        @JvmStatic
        fun create(experimentationSettingsProvider: Provider<ExperimentsSettingsProvider>): ExperimentationReaderProvider =
            ExperimentationReaderProvider(experimentationSettingsProvider)

        fun newInstance(experimentationSettingsProvider: ExperimentsSettingsProvider): ExperimentationSettingsReader =
            ExperimentationSettingsReader(experimentationSettingsProvider)
    }
}
