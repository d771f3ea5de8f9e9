/*
 * Builds GlossaryService for Dagger from injected providers of the settings provider and the
 * termbase API service. It can also build the service directly from instances, and get routes
 * through that direct path.
 */
package com.norlazo.mobiletranslator.glossary.service

import dagger.internal.Factory
import com.norlazo.mobiletranslator.deeplapi.service.TermbaseService
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import javax.inject.Provider

internal class GlossaryServiceFactory(
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
    private val termbaseApiService: Provider<TermbaseService>,
) : Factory<GlossaryService> {
    /**
     * Every call creates a new GlossaryService. Both dependencies are fetched from their providers
     * at that moment.
     */
    override fun get(): GlossaryService = createService(
        glossarySettingsProvider = glossarySettingsProvider.get(),
        termbaseApiService = termbaseApiService.get(),
    )

    companion object {
        // Wraps the two Provider instances in a factory without building anything yet.
        fun create(
            glossarySettingsProvider: Provider<GlossarySettingsProvider>,
            termbaseApiService: Provider<TermbaseService>,
        ): GlossaryServiceFactory = GlossaryServiceFactory(glossarySettingsProvider, termbaseApiService)

        // Calls the internal GlossaryService constructor, which callers outside this module cannot
        // reach directly.
        fun createService(
            glossarySettingsProvider: GlossarySettingsProvider,
            termbaseApiService: TermbaseService,
        ): GlossaryService = GlossaryService(
            glossarySettingsProvider = glossarySettingsProvider,
            termbaseApiService = termbaseApiService,
        )
    }
}
