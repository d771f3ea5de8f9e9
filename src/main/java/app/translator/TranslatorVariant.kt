/*
 * Models two translator setups as a sealed pair of singletons, each turning a
 * LanguageSettingsProvider into a TranslatorStore through a factory looked up from the AppScope
 * component. The two default methods choose which LanguageSettings updater the provider is built
 * with, then delegate to the variant's createTranslatorSettings. VariantA builds through the
 * TranslatorUseCaseImpl factory and reports support disabled; VariantB uses the TranslatorService
 * factory and reports it enabled.
 */
package app.translator

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translator.di.TranslatorDependencies
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.service.TranslatorService
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseImpl

sealed interface TranslatorVariant {

    /**
     * Each variant implements this step. The provider must already carry its updater, because the
     * variant only forwards it to its factory's create.
     */
    fun createTranslatorSettings(languageSettingsProvider: LanguageSettingsProvider): TranslatorStore

    /**
     * Builds the provider with LanguageSettings::applyToUserSettings as its updater, then hands it to the
     * variant.
     */
    fun createSettingsFromFactory(languageSettingsProviderFactory: LanguageSettingsProvider.Factory): TranslatorStore {
        return createTranslatorSettings(
            languageSettingsProviderFactory.create(LanguageSettings::applyToUserSettings)
        )
    }

    /**
     * Same as createSettingsFromFactory, but the updater is
     * LanguageSettings::applyRecentLanguages.
     */
    fun createRecentSettingsFromFactory(languageSettingsProviderFactory: LanguageSettingsProvider.Factory): TranslatorStore {
        return createTranslatorSettings(
            languageSettingsProviderFactory.create(LanguageSettings::applyRecentLanguages)
        )
    }

    /**
     * The value is fixed per variant rather than computed, so callers can branch on it without
     * building a store.
     */
    fun isSupportEnabled(): Boolean

    data object VariantA : TranslatorVariant {
        override fun isSupportEnabled(): Boolean {
            return false
        }

        /**
         * Resolves the TranslatorUseCaseImpl factory from AppScope on every call; the result is
         * not kept.
         */
        override fun createTranslatorSettings(languageSettingsProvider: LanguageSettingsProvider): TranslatorStore {
            // ComponentHolder.get receives the factory class and the TranslatorDependencies
            // accessor that yields it. The returned factory's create then takes the provider
            // unchanged.
            return ComponentHolder.get(
                AppScope,
                TranslatorUseCaseImpl.AssistedFactory::class.java,
                TranslatorDependencies::getTranslatorUseCase
            ).create(languageSettingsProvider)
        }
    }

    data object VariantB : TranslatorVariant {
        override fun isSupportEnabled(): Boolean {
            return true
        }

        /**
         * Same resolution path as VariantA, but with the TranslatorService factory.
         */
        override fun createTranslatorSettings(languageSettingsProvider: LanguageSettingsProvider): TranslatorStore {
            return ComponentHolder.get(
                AppScope,
                TranslatorService.TranslatorServiceFactory::class.java,
                TranslatorDependencies::getTranslatorService
            ).create(languageSettingsProvider)
        }
    }
}
