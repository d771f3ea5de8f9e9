package com.norlazo.mobiletranslator.glossary.provider

import Q5.d_2
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import p7.a_2

internal class GlossarySettingsProviderFactory(
    private val contextProvider: a_2<Context>,
    private val ioDispatcherProvider: a_2<CoroutineDispatcher>,
) : d_2<GlossarySettingsProvider> {
    /**
     * Every call builds a new GlossarySettingsProvider from the current values of both providers.
     * Nothing is cached here.
     */
    override fun get(): GlossarySettingsProvider =
        createProvider(
            context = contextProvider.get(),
            ioDispatcher = ioDispatcherProvider.get(),
        )

    companion object {
        fun create(
            contextProvider: a_2<Context>,
            ioDispatcherProvider: a_2<CoroutineDispatcher>,
        ): GlossarySettingsProviderFactory = GlossarySettingsProviderFactory(contextProvider, ioDispatcherProvider)

        // Builds the provider directly, for callers that already hold a context and dispatcher.
        fun createProvider(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
        ): GlossarySettingsProvider = GlossarySettingsProvider(context, ioDispatcher)
    }
}
