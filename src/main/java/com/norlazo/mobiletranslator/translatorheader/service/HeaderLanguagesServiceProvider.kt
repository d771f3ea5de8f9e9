/*
 * Builds HeaderLanguagesService instances for dependency injection. The class holds providers for
 * the service's three dependencies and resolves each of them on every get call before passing them
 * to createService. The companion's create wraps providers into this factory, while createService
 * builds the service from instances that are already resolved. Both paths therefore construct the
 * service the same way.
 */
package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import javax.inject.Provider
import app.language.select.LanguageFilter

/**
 * Creates a [HeaderLanguagesService].
 */
class HeaderLanguagesServiceProvider(
    private val userSettingsProvider: Provider<UserSettingsStore>,
    private val translator: Provider<TranslatorStore>,
    private val inputLanguageFilter: Provider<LanguageFilter>,
) : dagger.internal.Factory<HeaderLanguagesService> {
    /**
     * Each call resolves all three providers again and returns a new service; nothing is cached
     * here.
     */
    override fun get(): HeaderLanguagesService {
        return createService(
            userSettingsProvider = userSettingsProvider.get(),
            translator = translator.get(),
            inputLanguageFilter = inputLanguageFilter.get(),
        )
    }

    companion object Factory {
        /**
         * JvmStatic lets Java code call create on the class itself, without going through the
         * companion instance.
         */
        @JvmStatic
        fun create(
            userSettingsProvider: Provider<UserSettingsStore>,
            translator: Provider<TranslatorStore>,
            inputLanguageFilter: Provider<LanguageFilter>,
        ): HeaderLanguagesServiceProvider {
            return HeaderLanguagesServiceProvider(
                userSettingsProvider = userSettingsProvider,
                translator = translator,
                inputLanguageFilter = inputLanguageFilter,
            )
        }

        /**
         * Takes resolved dependencies, so a service can be built without any providers.
         */
        fun createService(
            userSettingsProvider: UserSettingsStore,
            translator: TranslatorStore,
            inputLanguageFilter: LanguageFilter,
        ): HeaderLanguagesService {
            return HeaderLanguagesService(
                userSettingsProvider = userSettingsProvider,
                translator = translator,
                inputLanguageFilter = inputLanguageFilter,
            )
        }
    }
}
