/*
 * Supplies a TranslatorStore for dependency injection by passing the TranslatorVariant and
 * language settings factory to TranslatorModule2.createDetectedTranslator. Dagger's
 * Preconditions.checkNotNull then fails with the given message if the store is null, so null is
 * never injected.
 */
package com.norlazo.mobiletranslator.translator.di

import app.translator.TranslatorVariant
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import dagger.internal.Factory
import dagger.internal.Preconditions

abstract class ItaTranslatorProviderModule : Factory<TranslatorStore> {

    companion object ModuleApi {
        @JvmStatic
        fun provideTranslator(
            ita: TranslatorVariant,
            languageSettingsProviderFactory: LanguageSettingsProvider.Factory,
        ): TranslatorStore = Preconditions.checkNotNull(
            TranslatorModule2.createDetectedTranslator(ita, languageSettingsProviderFactory),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
