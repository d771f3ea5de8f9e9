/*
 * A Dagger-style factory for ExperimentsRepositoryImpl. On each call, get() resolves the settings
 * provider and the set of implemented experiments from their Providers and passes them to
 * newInstance, so each call yields a new repository.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import dagger.internal.Factory
import experimentation2.Experiment
import javax.inject.Provider

class ExperimentsRepositoryProvider(
    private val experimentationSettingsProvider: Provider<ExperimentsSettingsProvider>,
    private val implementedExperiments: Provider<Set<Experiment>>,
): Factory<ExperimentsRepositoryImpl> {
    override fun get(): ExperimentsRepositoryImpl {
        return newInstance(
            experimentationSettingsProvider.get(),
            implementedExperiments.get()
        )
    }

    companion object {
        /**
         * create only wraps the Providers, and nothing is resolved until get().
         */
        @JvmStatic
        fun create(
            experimentationSettingsProvider: Provider<ExperimentsSettingsProvider>,
            implementedExperiments: Provider<Set<Experiment>>,
        ): ExperimentsRepositoryProvider =
            ExperimentsRepositoryProvider(experimentationSettingsProvider, implementedExperiments)

        /**
         * Builds directly from values that are already resolved, with no Provider involved.
         */
        fun newInstance(
            experimentationSettingsProvider: ExperimentsSettingsProvider,
            implementedExperiments: Set<Experiment>,
        ): ExperimentsRepositoryImpl =
            ExperimentsRepositoryImpl(experimentationSettingsProvider, implementedExperiments)
    }
}
