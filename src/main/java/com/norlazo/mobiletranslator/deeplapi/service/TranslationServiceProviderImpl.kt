/*
 * Adapts a TranslationServiceFactory to TranslationServiceProvider and exposes it as a Dagger
 * Provider, so injected code can turn an ApiData into a TranslationService.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.ApiData
import dagger.internal.InstanceFactory
import dagger.internal.Provider

@Suppress("all")
internal class TranslationServiceProviderImpl(
    private val delegateFactory: TranslationServiceFactory,
) : TranslationService.TranslationServiceProvider {
    override fun call(apiData: ApiData): TranslationService = delegateFactory.createTranslationService(apiData)

    companion object {
        // InstanceFactory wraps one adapter, so every get() returns that same adapter, while each
        // call() still builds a new service.
        @JvmStatic
        fun provide(delegateFactory: TranslationServiceFactory): Provider<TranslationService.TranslationServiceProvider> =
            InstanceFactory.create(
                TranslationServiceProviderImpl(delegateFactory),
            )
    }
}
