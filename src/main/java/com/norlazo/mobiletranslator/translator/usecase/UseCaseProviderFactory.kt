/*
 * Adapts a TranslatorUseCaseFactory to TranslatorUseCaseImpl.AssistedFactory, passing each
 * language settings provider through to the delegate's createTranslator. The companion wraps a
 * single adapter in a Dagger InstanceFactory, so the resulting provider always yields that one
 * adapter.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class UseCaseProviderFactory(
    private val delegateFactory: TranslatorUseCaseFactory,
) : TranslatorUseCaseImpl.AssistedFactory {
    override fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorUseCaseImpl {
        return delegateFactory.createTranslator(languageSettingsProvider)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: TranslatorUseCaseFactory): Provider<TranslatorUseCaseImpl.AssistedFactory> =
            InstanceFactory.create(
                UseCaseProviderFactory(
                    delegateFactory
                )
            )
    }
}
