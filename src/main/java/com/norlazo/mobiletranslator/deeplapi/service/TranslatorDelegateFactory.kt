/*
 * Builds SuggestionsRepository instances. The instance method resolves the ProductApi and
 * ConnectivityHelper providers on each call and passes them, with the caller's ApiData, to the
 * companion's createTranslator, which calls the constructor. DelegatingTranslatorFactory sends its
 * calls here.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.network.termbase.ProductApi
import app.jalletor.ApiData
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import javax.inject.Provider

/**
 * Factory to create new instances of [SuggestionsRepository].
 */
class TranslatorDelegateFactory(
    private val translationApi: Provider<ProductApi>,
    private val connectivityHelper: Provider<ConnectivityHelper>,
) {
    /**
     * Nothing is cached, so each call returns a new repository and the ApiData given is bound only
     * to that repository.
     */
    fun createTranslator(apiData: ApiData) =
        createTranslator(
            translationApi.get(),
            connectivityHelper.get(),
            apiData,
        )

    companion object {
        @JvmStatic
        fun create(
            translationApi: Provider<ProductApi>,
            connectivityHelper: Provider<ConnectivityHelper>,
        ): TranslatorDelegateFactory {
            return TranslatorDelegateFactory(
                translationApi,
                connectivityHelper,
            )
        }

        fun createTranslator(
            translationApi: ProductApi,
            connectivityHelper: ConnectivityHelper,
            apiData: ApiData,
        ): SuggestionsRepository {
            return SuggestionsRepository(
                translationApi,
                connectivityHelper,
                apiData,
            )
        }
    }
}
