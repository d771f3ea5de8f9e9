package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.CreateShieldTokenRequest
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.deeplapi.util.mapException
import com.norlazo.mobiletranslator.deeplapi.util.mapHttpStatus
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository for requesting Google Play Integrity-based shield tokens.
 *
 * All methods return [com.norlazo.mobiletranslator.core.model.Result]
 */
class ShieldTokenRepository(
    private val connectivityHelper: ConnectivityHelper,
    private val shieldTokenApi: ShieldTokenApi,
) {
    /**
     * Requests a new Google shield token from the backend.
     *
     * @param googleToken Google attestation token from Play Integrity API
     * @return [Result.Success] with unit value if successful,
     * [Result.Error] with an appropriate [com.norlazo.mobiletranslator.core.model.BaseError] otherwise.
     */
    suspend fun fetchShieldToken(googleToken: String): Result<Unit, ApiError> = try {
        val response = shieldTokenApi.requestShieldToken(
            body = CreateShieldTokenRequest(
                integrityToken = googleToken,
            ),
        )
        // Both success branches yield Success(Unit), since a Unit body carries no data.
        if (response.isSuccessful) {
            if (response.body().isNotNull()) {
                Result.Success(response.body() as Unit)
            } else {
                Result.Success(Unit)
            }
        } else {
            // The status code and response headers decide which error is reported.
            Result.Error(
                mapHttpStatus(
                    statusCode = response.code(),
                    headers = response.headers().toMap(),
                ),
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Network or parsing failures are mapped together with whether the device is online at the
        // time of failure.
        Result.Error(
            error = mapException(e, connectivityHelper.isOnline()),
        )
    }
}
