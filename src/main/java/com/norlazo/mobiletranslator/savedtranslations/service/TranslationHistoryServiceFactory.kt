/*
 * Builds TranslationHistoryService instances for dependency injection. create only wraps the two
 * providers, while get resolves both providers and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class TranslationHistoryServiceFactory(
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<TranslationHistoryService> {
    /**
     * Providers are resolved on every call and nothing is cached, so each get returns a new
     * service.
     */
    override fun get(): TranslationHistoryService = newInstance(userFeatureSetProvider.get(), ioDispatcher.get())

    companion object {
        @JvmStatic
        fun create(
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            ioDispatcher: Provider<CoroutineDispatcher>,
        ): TranslationHistoryServiceFactory = TranslationHistoryServiceFactory(userFeatureSetProvider, ioDispatcher)

        // Takes already-resolved dependencies, letting callers construct the service without going
        // through providers.
        fun newInstance(
            userFeatureSetProvider: FeatureConsentRepository,
            ioDispatcher: CoroutineDispatcher,
        ): TranslationHistoryService = TranslationHistoryService(userFeatureSetProvider, ioDispatcher)
    }
}
