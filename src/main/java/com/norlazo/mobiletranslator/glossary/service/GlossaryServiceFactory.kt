package com.norlazo.mobiletranslator.glossary.service

import Q5.d_2
import com.norlazo.mobiletranslator.deeplapi.service.TermbaseService
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import p7.a_2

internal class GlossaryServiceFactory(
    private val glossarySettingsProvider: a_2<GlossarySettingsProvider>,
    private val termbaseApiService: a_2<TermbaseService>,
) : d_2<GlossaryService> {
    /**
     * Every call constructs a new GlossaryService from the current values of both providers.
     * Nothing is cached here.
     */
    override fun get(): GlossaryService = createService(
        glossarySettingsProvider = glossarySettingsProvider.get(),
        termbaseApiService = termbaseApiService.get(),
    )

    companion object {
        fun create(
            glossarySettingsProvider: a_2<GlossarySettingsProvider>,
            termbaseApiService: a_2<TermbaseService>,
        ): GlossaryServiceFactory = GlossaryServiceFactory(glossarySettingsProvider, termbaseApiService)

        // Builds the service from ready instances, for callers that do not go through the
        // providers.
        fun createService(
            glossarySettingsProvider: GlossarySettingsProvider,
            termbaseApiService: TermbaseService,
        ): GlossaryService = GlossaryService(
            glossarySettingsProvider = glossarySettingsProvider,
            termbaseApiService = termbaseApiService,
        )
    }
}
