package com.norlazo.mobiletranslator.experimentation.provider

import Q5.d_2
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import model.ImplementedExperiment
import p7.a_2

class ExperimentsSettingsProviderProvider (
    private val context: a_2<Context>,
    private val ioDispatcher: a_2<CoroutineDispatcher>,
    private val implementedExperiments: a_2<Set<ImplementedExperiment>>
): d_2<ExperimentsSettingsProvider>{
    /**
     * Resolves all three dependencies on each call, so two calls give two separate providers over
     * the same "experiments.pb" store.
     */
    override fun get(): ExperimentsSettingsProvider {
        return newInstance(
            context.get(),
            ioDispatcher.get(),
            implementedExperiments.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            context: a_2<Context>,
            ioDispatcher: a_2<CoroutineDispatcher>,
            implementedExperiments: a_2<Set<ImplementedExperiment>>
        ): ExperimentsSettingsProviderProvider =
            ExperimentsSettingsProviderProvider(context, ioDispatcher, implementedExperiments)

        /**
         * Takes already resolved values, unlike create, which keeps the wrappers until get().
         */
        fun newInstance(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
            implementedExperiments: Set<ImplementedExperiment>
        ): ExperimentsSettingsProvider =
            ExperimentsSettingsProvider(context, ioDispatcher, implementedExperiments)
    }
}
