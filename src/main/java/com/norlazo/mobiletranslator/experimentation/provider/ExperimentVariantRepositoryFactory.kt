/*
 * Supplies ExperimentVariantRepository to Dagger. Each get pulls a dispatcher, an
 * ExperimentVariantSystem and the set of implemented experiments from their providers and builds a
 * new repository.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import dagger.internal.Factory
import experimentation2.Experiment
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class ExperimentVariantRepositoryFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val experimentVariantSystem: Provider<ExperimentVariantSystem>,
    private val implementedExperiments: Provider<Set<Experiment>>,
) : Factory<ExperimentVariantRepository> {

    override fun get(): ExperimentVariantRepository {
        // Nothing is cached here, so each get builds a separate repository with its own feedback
        // store and variant state.
        return provideRepository(ioDispatcher.get(), experimentVariantSystem.get(),
            implementedExperiments.get())
    }

    public companion object {
        @JvmStatic
        public fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            experimentVariantSystem: Provider<ExperimentVariantSystem>,
            implementedExperiments: Provider<Set<Experiment>>,
        ): ExperimentVariantRepositoryFactory = ExperimentVariantRepositoryFactory(ioDispatcher,
            experimentVariantSystem, implementedExperiments)

        /**
         * This factory calls the constructor directly rather than a module method, so unlike the
         * others there is no null check on the result.
         */
        public fun provideRepository(
            ioDispatcher: CoroutineDispatcher,
            experimentVariantSystem: ExperimentVariantSystem,
            implementedExperiments: Set<Experiment>,
        ): ExperimentVariantRepository = ExperimentVariantRepository(ioDispatcher,
            experimentVariantSystem, implementedExperiments)
    }
}
