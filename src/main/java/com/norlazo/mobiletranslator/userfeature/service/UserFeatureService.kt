/*
 * Fetches the user's feature set from the account service over an authorized gRPC call.
 * getUserFeatures makes one request with headers supplied by the caller. observeUserFeatures turns
 * that request into a Flow, and the wrapper's runWithLogin supplies the header for each call.
 */
package com.norlazo.mobiletranslator.userfeature.service

import account.service.AccountServiceClient
import account.service.AppType
import account.service.GetUserFeaturesRequest
import account.service.GetUserFeaturesResponse
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.flow.Flow

class UserFeatureService(
    private val authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
    private val accountServiceClient: AccountServiceClient,
) {
    /**
     * Always asks for the Android app type, and the header map goes to the wrapper unchanged.
     */
    suspend fun getUserFeatures(requestHeader: Map<String, String>): Result<GetUserFeaturesResponse, ApiError> {
        return authorizedGrpcCallWrapper.executeWithHeaders(
            accountServiceClient.getUserFeaturesCall(),
            GetUserFeaturesRequest(AppType.APP_TYPE_ANDROID_APP),
            requestHeader,
        )
    }

    // Streams user features through the authorized call wrapper
    fun observeUserFeatures(): Flow<Result<GetUserFeaturesResponse, ApiError>> {
        return authorizedGrpcCallWrapper.runWithLogin { header -> getUserFeatures(header) }
    }
}
