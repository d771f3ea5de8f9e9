/*
 * Adapts TranslatorDelegateFactory to the SuggestionsRepository.Factory interface: each call
 * passes its ApiData straight to createTranslator, so every call yields a newly built repository.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.ApiData
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Wrapper around [TranslatorDelegateFactory]
 */
class DelegatingTranslatorFactory(
    private val delegateFactory: TranslatorDelegateFactory,
) : SuggestionsRepository.Factory {
    override fun call(apiData: ApiData): SuggestionsRepository {
        return delegateFactory.createTranslator(
            apiData,
        )
    }

    companion object {
        /**
         * Wraps a single DelegatingTranslatorFactory in a Dagger InstanceFactory, so the returned
         * Provider hands out that same instance on every get.
         */
        @JvmStatic
        fun create(delegateFactory: TranslatorDelegateFactory): Provider<SuggestionsRepository.Factory> =
            InstanceFactory.create<SuggestionsRepository.Factory>(DelegatingTranslatorFactory(delegateFactory))
    }
}
