/*
 * Builds TranslationService instances on demand. It holds Providers for the API client and the
 * connectivity helper, and each createTranslationService call fetches them through get() and pairs
 * them with the caller's ApiData.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.network.termbase.ProductApi
import app.jalletor.ApiData
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import javax.inject.Provider

public class TranslationServiceFactory(
    private val translationApi: Provider<ProductApi>,
    private val connectivityHelper: Provider<ConnectivityHelper>,
) {
    public companion object {
        @JvmStatic
        public fun create(
            translationApi: Provider<ProductApi>,
            connectivityHelper: Provider<ConnectivityHelper>,
        ): TranslationServiceFactory = TranslationServiceFactory(translationApi, connectivityHelper)

        /**
         * Lets callers that already hold concrete instances build a service without going through
         * Providers.
         */
        public fun createTranslationService(
            translationApi: ProductApi,
            connectivityHelper: ConnectivityHelper,
            apiData: ApiData,
        ): TranslationService = TranslationService(translationApi, connectivityHelper, apiData)
    }

    /**
     * Each call constructs a new TranslationService; whether get() returns a shared or a fresh
     * dependency depends on how the Providers are bound.
     */
    public fun createTranslationService(apiData: ApiData): TranslationService =
        createTranslationService(
            translationApi = translationApi.get(),
            connectivityHelper = connectivityHelper.get(),
            apiData = apiData,
        )
}
