package com.norlazo.mobiletranslator.deeplapi.service

import apidata.createApiData
import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.provider.loadWithFallback
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class DeeplApiRepository(
    private val loginService: AuthRepository,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val serviceFactory: RequestExecutor,
    private val apiSettingsProvider: ApiSettingsProvider,
) {
    fun sendRequest(
        serviceConfigProvider: ServiceFactory,
        request: suspend (Any?) -> Result<Any?, ApiError>,
    ): Flow<Result<Any?, ApiError>> = userFeatureSetProvider.consentFlow
        .map { serviceConfigProvider.createResultBuilder(it)!! }
        .flatMapLatest { featureConfig ->

            loginService.transformAuthorized { token ->
                val fallbackUrl = featureConfig.url

                val fallbackService = serviceConfigProvider.createHandler(
                    serviceClass = featureConfig.service,
                )

                // The feature config's URL and service are the fallback when stored API settings
                // cannot be loaded.
                val apiSettings = loadWithFallback(
                    apiSettingsProvider = apiSettingsProvider,
                    fallbackBaseUrl = fallbackUrl,
                    fallbackService = fallbackService,
                )

                val apiRequest = createApiData(
                    featureConfig,
                    apiSettings,
                    token,
                )

                request.invoke(
                    serviceFactory.call(
                        apiRequest,
                    ),
                )
            }
        }
}
