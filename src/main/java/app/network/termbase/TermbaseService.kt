package app.network.termbase

import T9.a_2
import T9.i_2
import T9.o_2
import T9.t_2
import T9.y_2

import app.splittext.GetTermbaseDictionariesRequest
import app.splittext.GetTermbaseDictionariesResponseDto
import app.splittext.GetTermbasesRequestDto
import app.splittext.GetTermbasesResponseDto

import retrofit2.Response

/**
 * The Id value defaults to the body's id, so the two stay equal unless a caller overrides it. The
 * method value is fixed per call and names the remote operation.
 */
interface TermbaseService {
    @o_2
    suspend fun getTermbases(
        @y_2 url: String,
        @a_2 body: GetTermbasesRequestDto,
        @i_2("Id") id: Int = body.id,
        @t_2("method") method: String = "getTermbases",
        @i_2("Authorization") authToken: String,
    ): Response<GetTermbasesResponseDto>

    @o_2
    suspend fun getTermbaseDictionaries(
        @y_2 url: String,
        @a_2 body: GetTermbaseDictionariesRequest,
        @i_2("Id") id: Int = body.id,
        @t_2("method") method: String = "getTermDictionaries",
        @i_2("Authorization") authToken: String,
    ): Response<GetTermbaseDictionariesResponseDto>
}
