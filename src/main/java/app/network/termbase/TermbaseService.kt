/*
 * Declares two Retrofit POST calls to a caller-supplied URL. Each names its remote operation in
 * the method query parameter and always sends a non-null Authorization header.
 */
package app.network.termbase

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import app.splittext.GetTermbaseDictionariesRequest
import app.splittext.GetTermbaseDictionariesResponseDto
import app.splittext.GetTermbasesRequestDto
import app.splittext.GetTermbasesResponseDto

import retrofit2.Response

interface TermbaseService {
    /**
     * Id defaults to body.id, so the header matches the request body unless the caller passes
     * another value.
     */
    @POST
    suspend fun getTermbases(
        @Url url: String,
        @Body body: GetTermbasesRequestDto,
        @Header("Id") id: Int = body.id,
        @Query("method") method: String = "getTermbases",
        @Header("Authorization") authToken: String,
    ): Response<GetTermbasesResponseDto>

    @POST
    suspend fun getTermbaseDictionaries(
        @Url url: String,
        @Body body: GetTermbaseDictionariesRequest,
        @Header("Id") id: Int = body.id,
        @Query("method") method: String = "getTermDictionaries",
        @Header("Authorization") authToken: String,
    ): Response<GetTermbaseDictionariesResponseDto>
}
