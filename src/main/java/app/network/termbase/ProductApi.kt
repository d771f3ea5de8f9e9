package app.network.termbase

import T9.a_2
import T9.i_2
import T9.o_2
import T9.y_2

import app.splittext.HandleJobsRequestDto
import app.splittext.HandleJobsResponseDto
import app.splittext.SplitTextRequestDto
import app.splittext.SplitTextResponse

import retrofit2.Response

/**
 * Unlike TermbaseService, nothing here has a default, so every caller must supply the referer, Id,
 * tracing span name, token and product values on each request.
 */
interface ProductApi {
    @o_2
    suspend fun translateText(
        @y_2 url: String,
        @a_2 body: HandleJobsRequestDto,
        @i_2("Referer") referer: String,
        @i_2("Id") id: Int,
        @i_2("TRACING_SPAN_NAME") tracingSpanName: String,
        @i_2("Authorization") authToken: String,
        @i_2("X-Product") product: String,
    ): Response<HandleJobsResponseDto>

    @o_2
    suspend fun translateDocument(
        @y_2 url: String,
        @a_2 body: SplitTextRequestDto,
        @i_2("Referer") referer: String,
        @i_2("Id") id: Int,
        @i_2("TRACING_SPAN_NAME") tracingSpanName: String,
        @i_2("Authorization") authToken: String,
        @i_2("X-Product") productHeader: String
    ): Response<SplitTextResponse>
}
