/*
 * Adapts a TranslatorFactory to the TranslatorActionHandlerFactory interface by forwarding each
 * create call to the delegate's createTranslator. The companion wraps one adapter instance in a
 * Dagger InstanceFactory, so the returned provider hands back that same adapter on every get().
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class TranslatorProviderFactory(private val delegateFactory: TranslatorFactory) :
    TranslatorActions.TranslatorActionHandler.TranslatorActionHandlerFactory {
    override fun create(languageSettingsProvider: LanguageSettingsProvider): TranslatorActions.TranslatorActionHandler {
        return delegateFactory.createTranslator(languageSettingsProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: TranslatorFactory,
        ): Provider<TranslatorActions.TranslatorActionHandler.TranslatorActionHandlerFactory> =
            InstanceFactory.create(
                TranslatorProviderFactory(
                    delegateFactory
                )
            )
    }
}
