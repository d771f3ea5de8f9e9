/*
 * A Dagger-style factory for ExperimentsSettingsProvider. get() resolves the context, the IO
 * dispatcher and the implemented experiments from their Providers and builds a new settings
 * provider with them. Each get() creates another instance over the same store name, so whether
 * callers share one instance depends on how the binding is scoped.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import dagger.internal.Factory
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import experimentation2.Experiment
import javax.inject.Provider

class ExperimentsSettingsProviderProvider (
    private val context: Provider<Context>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val implementedExperiments: Provider<Set<Experiment>>
): Factory<ExperimentsSettingsProvider>{
    override fun get(): ExperimentsSettingsProvider {
        return newInstance(
            context.get(),
            ioDispatcher.get(),
            implementedExperiments.get()
        )
    }

    companion object {
        /**
         * create keeps the three Providers unresolved until get() is called.
         */
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>,
            implementedExperiments: Provider<Set<Experiment>>
        ): ExperimentsSettingsProviderProvider =
            ExperimentsSettingsProviderProvider(context, ioDispatcher, implementedExperiments)

        /**
         * Takes values that are already resolved, the same as get() passes after resolving them.
         */
        fun newInstance(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
            implementedExperiments: Set<Experiment>
        ): ExperimentsSettingsProvider =
            ExperimentsSettingsProvider(context, ioDispatcher, implementedExperiments)
    }
}
