/*
 * Holds the two builders the injection modules call. Each passes the language settings provider
 * factory to a different TranslatorVariant method and returns that method's TranslatorStore
 * unchanged.
 */
package com.norlazo.mobiletranslator.translator.di

import app.translator.TranslatorVariant
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider

object TranslatorModule2 {

    /**
     * Called by ItaTranslatorFallbackModule.
     */
    fun createFallbackTranslator(
        ita: TranslatorVariant,
        languageSettingsProviderFactory: LanguageSettingsProvider.Factory,
    ): TranslatorStore {
        return ita.createSettingsFromFactory(languageSettingsProviderFactory)
    }

    /**
     * Called by ItaTranslatorProviderModule.
     */
    fun createDetectedTranslator(
        ita: TranslatorVariant,
        languageSettingsProviderFactory: LanguageSettingsProvider.Factory,
    ): TranslatorStore {
        return ita.createRecentSettingsFromFactory(languageSettingsProviderFactory)
    }
}
