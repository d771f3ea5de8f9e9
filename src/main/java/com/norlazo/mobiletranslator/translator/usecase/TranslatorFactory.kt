/*
 * Builds translator action handlers by combining a caller-supplied language settings provider with
 * dependencies taken from injected providers. The instance method calls get() on each of its three
 * Providers on every createTranslator call, then forwards the values to the companion's
 * createTranslator, which passes all four straight to the TranslatorActionHandler constructor. The
 * companion's create only builds the factory from the three unresolved providers.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class TranslatorFactory(
    private val textTransformationUseCase: Provider<TextTransformationUseCase>,
    private val dispatcher: Provider<CoroutineDispatcher>,
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
) {
    /**
     * Language settings are the only argument supplied by the caller; the other three come from
     * the providers.
     */
    fun createTranslator(languageSettingsProvider: LanguageSettingsProvider) =
        TranslatorFactory.createTranslator(
            textTransformationUseCase.get(),
            languageSettingsProvider,
            dispatcher.get(),
            glossarySettingsProvider.get()
        )

    companion object {
        @JvmStatic
        fun create(
            textTransformationUseCase: Provider<TextTransformationUseCase>,
            dispatcher: Provider<CoroutineDispatcher>,
            glossarySettingsProvider: Provider<GlossarySettingsProvider>,
        ) = TranslatorFactory(textTransformationUseCase, dispatcher, glossarySettingsProvider)

        // Language settings sit second here, matching the order of the handler's constructor.
        fun createTranslator(
            textTransformationUseCase: TextTransformationUseCase,
            languageSettingsProvider: LanguageSettingsProvider,
            dispatcher: CoroutineDispatcher,
            glossarySettingsProvider: GlossarySettingsProvider,
        ) = TranslatorActions.TranslatorActionHandler(
            textTransformationUseCase,
            languageSettingsProvider,
            dispatcher,
            glossarySettingsProvider
        )
    }
}
