/*
 * Handles HTTP 403 responses by reloading the shield token and, if that succeeds, sending the same
 * request once more. If reloading fails, it returns a copy of the 403 carrying the Forbidden
 * error's integrity code as the Integrity-Error-Code header, which mapHttpStatus reads back into
 * ApiError.Forbidden.
 */
package com.norlazo.mobiletranslator.deeplapi.util

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.core.util.isNull
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class IntegrityErrorInterceptor(
    private val shieldTokenUseCase: ShieldTokenDispatchUseCase,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response = chain.proceed(chain.request())

        if (response.code == 403) {
            // runBlocking bridges the suspend load into this synchronous interceptor, so the
            // calling thread waits for the reload.
            val error: ApiError? = runBlocking { shieldTokenUseCase.load() }
            if (error.isNull()) {
                // No error while refreshing the token, so send the request again
                response.close()
                // The retried response is returned as is, even if it is another 403.
                response = chain.proceed(chain.request())
            } else {
                // The copy reuses the original body, which is not closed here so the caller can
                // still read it.
                response = Response.Builder()
                    .code(response.code)
                    .message(response.message)
                    .body(response.body)
                    .headers(response.headers)
                    .apply {
                        // Errors other than Forbidden, or Forbidden without a code, leave the
                        // headers unchanged.
                        val integrityError = (error as? ApiError.Forbidden)?.integrityError
                        if (integrityError.isNotNull()) {
                            addHeader("Integrity-Error-Code", integrityError.name)
                        }
                    }
                    .cacheResponse(response.cacheResponse)
                    .handshake(response.handshake)
                    .networkResponse(response.networkResponse)
                    .priorResponse(response.priorResponse)
                    .protocol(response.protocol)
                    .receivedResponseAtMillis(response.receivedResponseAtMillis)
                    .request(response.request)
                    .sentRequestAtMillis(response.sentRequestAtMillis)
                    .build()
            }
        }

        return response
    }
}
