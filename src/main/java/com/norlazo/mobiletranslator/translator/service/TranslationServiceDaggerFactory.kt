/*
 * Adapts TranslationServiceProvider to TranslatorService.TranslatorServiceFactory. The
 * LanguageSettingsProvider chosen at runtime goes through create, and the delegate supplies the
 * remaining dependencies.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import dagger.internal.InstanceFactory
import dagger.internal.Provider

internal class TranslationServiceDaggerFactory(
    private val delegateFactory: TranslationServiceProvider,
) : TranslatorService.TranslatorServiceFactory {
    override fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorService {
        return delegateFactory.createTranslationService(languageSettingsProvider)
    }

    public companion object {
        @JvmStatic
        public fun createFactoryProvider(delegateFactory: TranslationServiceProvider): Provider<TranslatorService.TranslatorServiceFactory> {
            // InstanceFactory holds this one adapter, so the returned provider gives back the same
            // factory on every get.
            return InstanceFactory.create<TranslatorService.TranslatorServiceFactory>(
                TranslationServiceDaggerFactory(
                    delegateFactory,
                ),
            )
        }
    }
}
