/*
 * Creates WhatsNewService for the injection graph. The create method wraps the two Providers in a
 * factory, and get resolves them and delegates to createService, which calls the service
 * constructor directly.
 */
package com.norlazo.mobiletranslator.whatsnew.service

import dagger.internal.Factory
import javax.inject.Provider
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewProvider
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider

class WhatsNewServiceFactory(
    private val whatsNewItemProviders: Provider<Set<WhatsNewProvider>>,
    private val whatsNewSettingsProvider: Provider<WhatsNewSettingsProvider>,
) : Factory<WhatsNewService> {
    /**
     * Every call resolves both Providers and constructs a new WhatsNewService, and nothing here
     * caches the result.
     */
    override fun get(): WhatsNewService {
        return createService(whatsNewItemProviders.get(), whatsNewSettingsProvider.get())
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method on the factory class for Java callers.
         */
        @JvmStatic
        fun create(
            whatsNewItemProviders: Provider<Set<WhatsNewProvider>>,
            whatsNewSettingsProvider: Provider<WhatsNewSettingsProvider>,
        ): WhatsNewServiceFactory {
            return WhatsNewServiceFactory(whatsNewItemProviders, whatsNewSettingsProvider)
        }

        /**
         * This takes values that are already resolved, so it can be called without the Provider
         * wrappers.
         */
        fun createService(
            whatsNewItemProviders: Set<WhatsNewProvider>,
            whatsNewSettingsProvider: WhatsNewSettingsProvider,
        ): WhatsNewService {
            return WhatsNewService(whatsNewItemProviders, whatsNewSettingsProvider)
        }
    }
}
