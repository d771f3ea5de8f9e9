/*
 * Retrofit interface that posts an integrity token request; the Unit response carries only status
 * and headers.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.CreateShieldTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ShieldTokenApi {
    @POST("api/v1/token/create/google_integrity")
    suspend fun requestShieldToken(
        @Body body: CreateShieldTokenRequest
    ): Response<Unit>
}
