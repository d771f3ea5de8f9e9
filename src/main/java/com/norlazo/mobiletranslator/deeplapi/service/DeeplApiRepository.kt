/*
 * Builds a flow of API results that follows consent changes. Each consent value becomes a feature
 * configuration, and flatMapLatest drops the work for the previous value. Inside an authorized
 * scope it resolves settings, builds request data with the token, runs it through the executor,
 * and passes the cast result to the caller's request lambda.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.createApiData
import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.provider.loadWithFallback
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class DeeplApiRepository(
    private val loginService: AuthRepository,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val serviceFactory: RequestExecutor,
    private val apiSettingsProvider: ApiSettingsProvider,
) {
    /**
     * The !! throws when createResultBuilder returns null for a consent value, which fails the
     * flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <S, T> transformFlow(
        serviceConfigProvider: ServiceFactory,
        request: suspend (S) -> Result<T, ApiError>,
    ): Flow<Result<T, ApiError>> = userFeatureSetProvider.consentFlow
        .map { serviceConfigProvider.createResultBuilder(it)!! }
        .flatMapLatest { featureConfig ->

            loginService.transformAuthorized { token ->
                val fallbackUrl = featureConfig.url

                val fallbackService = serviceConfigProvider.createHandler(featureConfig.service)

                // Settings come from the provider, with the feature's url as the fallback; any
                // non-null result is passed through the handler for the feature's service.
                val apiSettings = loadWithFallback(
                    provider = apiSettingsProvider,
                    fallback = fallbackUrl,
                    transform = { settings -> settings?.let(fallbackService) },
                )

                val apiRequest = createApiData(
                    featureConfig,
                    apiSettings,
                    token,
                )

                // The cast to S is unchecked because of erasure, so a wrong type only fails where
                // the lambda uses it.
                @Suppress("UNCHECKED_CAST")
                request.invoke(
                    serviceFactory.call(
                        apiRequest,
                    ) as S,
                )
            }
        }
}
