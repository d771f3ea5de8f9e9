/*
 * Declares two Retrofit suspend POST calls to a full URL the caller passes in. Each returns the
 * raw Response, so a non-2xx status comes back as a Response with an error body instead of an
 * exception. Both send the same five headers and differ only in request and response body types.
 */
package app.network.termbase

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

import app.splittext.HandleJobsRequestDto
import app.splittext.HandleJobsResponseDto
import app.splittext.SplitTextRequestDto
import app.splittext.SplitTextResponse

import retrofit2.Response

interface ProductApi {
    /**
     * The Authorization header is nullable here, and Retrofit leaves a header out when its value
     * is null.
     */
    @POST
    suspend fun translateText(
        @Url url: String,
        @Body body: HandleJobsRequestDto,
        @Header("Referer") referer: String,
        @Header("Id") id: Int,
        @Header("TRACING_SPAN_NAME") tracingSpanName: String,
        @Header("Authorization") authToken: String?,
        @Header("X-Product") product: String,
    ): Response<HandleJobsResponseDto>

    @POST
    suspend fun translateDocument(
        @Url url: String,
        @Body body: SplitTextRequestDto,
        @Header("Referer") referer: String,
        @Header("Id") id: Int,
        @Header("TRACING_SPAN_NAME") tracingSpanName: String,
        @Header("Authorization") authToken: String?,
        @Header("X-Product") product: String,
    ): Response<SplitTextResponse>
}
