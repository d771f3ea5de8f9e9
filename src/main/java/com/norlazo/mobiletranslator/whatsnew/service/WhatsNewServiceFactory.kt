package com.norlazo.mobiletranslator.whatsnew.service

import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewProvider
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider

class WhatsNewServiceFactory(
    private val whatsNewItemProviders: p7.a_2<Set<WhatsNewProvider>>,
    private val whatsNewSettingsProvider: p7.a_2<WhatsNewSettingsProvider>,
) : Q5.d_2<WhatsNewService> {
    override fun get(): WhatsNewService {
        // Each get() resolves both dependencies and builds a new WhatsNewService, and no instance
        // is cached here.
        return createService(whatsNewItemProviders.get(), whatsNewSettingsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            whatsNewItemProviders: p7.a_2<Set<WhatsNewProvider>>,
            whatsNewSettingsProvider: p7.a_2<WhatsNewSettingsProvider>,
        ): WhatsNewServiceFactory {
            return WhatsNewServiceFactory(whatsNewItemProviders, whatsNewSettingsProvider)
        }

        /**
         * This takes values that are already resolved, so it can be called without the p7.a_2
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
