/*
 * Supplies the experimentation BaseUrlProvider to Dagger. Each get takes an
 * ExperimentationSettingsReader from its provider and hands it to ExperimentationModule, which
 * loads the environment while blocking the calling thread.
 */
package com.norlazo.mobiletranslator.experimentation.di

import com.norlazo.mobiletranslator.experimentation.provider.ExperimentationSettingsReader
import dagger.internal.Factory
import dagger.internal.Preconditions
import experimentation2.BaseUrlProvider
import javax.inject.Provider

public class ExperimentationEnvironmentFactory(private val experimentationEnvironmentProvider: Provider<ExperimentationSettingsReader>) :
    Factory<BaseUrlProvider> {

    override fun get(): BaseUrlProvider {
        // The provider is asked for a reader and the environment is loaded again on every call,
        // because nothing is cached here.
        return provideExperimentationEnvironment(experimentationEnvironmentProvider.get())
    }

    public companion object {
        @JvmStatic
        public fun create(experimentationEnvironmentProvider: Provider<ExperimentationSettingsReader>): ExperimentationEnvironmentFactory
    = ExperimentationEnvironmentFactory(experimentationEnvironmentProvider)

        /**
         * Wraps the module call so that a null result fails at once with the message below instead
         * of reaching the injected code.
         */
        public fun provideExperimentationEnvironment(experimentationEnvironmentProvider: ExperimentationSettingsReader):
            BaseUrlProvider
        = Preconditions.checkNotNull(
            ExperimentationModule.provideExperimentationEnvironment(experimentationEnvironmentProvider),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
