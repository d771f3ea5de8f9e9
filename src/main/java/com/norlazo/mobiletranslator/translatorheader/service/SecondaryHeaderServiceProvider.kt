/*
 * Builds SecondaryHeaderService for dependency injection, in the same way as the source-language
 * provider but with two dependencies. get resolves both providers on each call and hands them to
 * createService. The companion's create wraps providers into this factory, while createService
 * builds the service from instances that are already resolved.
 */
package com.norlazo.mobiletranslator.translatorheader.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import javax.inject.Provider

class SecondaryHeaderServiceProvider(
    private val userSettingsProvider: Provider<UserSettingsStore>,
    private val translator: Provider<TranslatorStore>,
) : dagger.internal.Factory<SecondaryHeaderService> {
    /**
     * Every call resolves both providers again and returns a new service; no instance is kept.
     */
    override fun get(): SecondaryHeaderService {
        return createService(
            userSettingsProvider = userSettingsProvider.get(),
            translator = translator.get(),
        )
    }

    companion object Factory {
        /**
         * JvmStatic makes create callable from Java as a static method on the class.
         */
        @JvmStatic
        fun create(
            userSettingsProvider: Provider<UserSettingsStore>,
            translator: Provider<TranslatorStore>,
        ): SecondaryHeaderServiceProvider {
            return SecondaryHeaderServiceProvider(
                userSettingsProvider = userSettingsProvider,
                translator = translator,
            )
        }

        fun createService(
            userSettingsProvider: UserSettingsStore,
            translator: TranslatorStore,
        ): SecondaryHeaderService {
            return SecondaryHeaderService(
                userSettingsProvider = userSettingsProvider,
                translator = translator,
            )
        }
    }
}
