/*
 * Builds GlossarySettingsProvider instances for Dagger, taking the Context and IO dispatcher from
 * injected providers when get is called.
 */
package com.norlazo.mobiletranslator.glossary.provider

import dagger.internal.Factory
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

class GlossarySettingsProviderFactory(
    private val contextProvider: Provider<Context>,
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>,
) : Factory<GlossarySettingsProvider> {
    /**
     * Each call builds a new GlossarySettingsProvider from freshly fetched dependencies, so any
     * reuse of one instance depends on how this factory is bound.
     */
    override fun get(): GlossarySettingsProvider =
        createProvider(
            context = contextProvider.get(),
            ioDispatcher = ioDispatcherProvider.get(),
        )

    companion object {
        fun create(
            contextProvider: Provider<Context>,
            ioDispatcherProvider: Provider<CoroutineDispatcher>,
        ): GlossarySettingsProviderFactory = GlossarySettingsProviderFactory(contextProvider, ioDispatcherProvider)

        // Direct construction path that needs no Provider wrappers; get delegates here so both
        // paths build the provider the same way.
        fun createProvider(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
        ): GlossarySettingsProvider = GlossarySettingsProvider(context, ioDispatcher)
    }
}
