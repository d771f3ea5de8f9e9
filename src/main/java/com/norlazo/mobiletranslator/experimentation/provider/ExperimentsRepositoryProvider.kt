package com.norlazo.mobiletranslator.experimentation.provider

import Q5.d_2
import model.ImplementedExperiment
import p7.a_2

class ExperimentsRepositoryProvider(
    private val experimentationSettingsProvider: a_2<ExperimentsSettingsProvider>,
    private val implementedExperiments: a_2<Set<ImplementedExperiment>>,
): d_2<ExperimentsRepositoryImpl> {
    /**
     * Resolves both dependencies on every call, so each get() returns a new repository.
     */
    override fun get(): ExperimentsRepositoryImpl {
        return newInstance(
            experimentationSettingsProvider.get(),
            implementedExperiments.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            experimentationSettingsProvider: a_2<ExperimentsSettingsProvider>,
            implementedExperiments: a_2<Set<ImplementedExperiment>>,
        ): ExperimentsRepositoryProvider =
            ExperimentsRepositoryProvider(experimentationSettingsProvider, implementedExperiments)

        /**
         * Takes already resolved values, unlike create, which keeps the wrappers and resolves them
         * in get().
         */
        fun newInstance(
            experimentationSettingsProvider: ExperimentsSettingsProvider,
            implementedExperiments: Set<ImplementedExperiment>,
        ): ExperimentsRepositoryImpl =
            ExperimentsRepositoryImpl(experimentationSettingsProvider, implementedExperiments)
    }
}
