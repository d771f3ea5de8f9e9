/*
 * Builds LanguageSettingsProvider instances by combining a save callback from the caller with a
 * dispatcher and a TranslatorSystemImplFactory taken from javax.inject providers. The instance
 * method resolves both providers and passes the results to the companion's
 * createLanguageSettingsProvider, which only calls the constructor. The companion's create builds
 * the factory itself from the two providers without resolving them.
 */
package com.norlazo.mobiletranslator.translator.provider

import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemImpl.TranslatorSystemImplFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class LanguageSettingsProviderFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val languageSettingsSystemFactory: Provider<TranslatorSystemImplFactory>,
) {
    /**
     * Each call reads both providers again, so the dispatcher and system factory are resolved when
     * a provider is created, not when this factory is built.
     */
    public fun createLanguageSettingsProvider(save: (LanguageSettings, UserSettings) -> UserSettings): LanguageSettingsProvider =
        Companion.createLanguageSettingsProvider(
            save,
            ioDispatcher.get(),
            languageSettingsSystemFactory.get(),
        )

    public companion object {
        @JvmStatic
        public fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            languageSettingsSystemFactory: Provider<TranslatorSystemImplFactory>,
        ): LanguageSettingsProviderFactory =
            LanguageSettingsProviderFactory(
                ioDispatcher,
                languageSettingsSystemFactory,
            )

        public fun createLanguageSettingsProvider(
            save: (LanguageSettings, UserSettings) -> UserSettings,
            ioDispatcher: CoroutineDispatcher,
            languageSettingsSystemFactory: TranslatorSystemImplFactory,
        ): LanguageSettingsProvider =
            LanguageSettingsProvider(
                save,
                ioDispatcher,
                languageSettingsSystemFactory,
            )
    }
}
