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

        // Only a 403 triggers a token refresh, and every other response passes through unchanged.
        if (response.code == 403) {
            // Blocks the calling thread until the refresh ends, because intercept must return a
            // response directly.
            val error: ApiError? = runBlocking { shieldTokenUseCase.load() }
            // Retries only once, so a second 403 is returned without another refresh.
            if (error.isNull()) {
                // No error while refreshing the token, so send the request again
                response = chain.proceed(chain.request())
            } else {
                // Rebuilds the 403 response so callers can read the recovery action from the added
                // header.
                response = Response.Builder()
                    .code(response.code)
                    .q(response.S0())
                    .b(response.f())
                    .j(response.P())
                    .apply {
                        val integrityError = (error as? ApiError.Forbidden)?.integrityError
                        if (integrityError.isNotNull()) {
                            a("Integrity-Error-Code", integrityError.name)
                        }
                    }
                    .d(response.o())
                    .h(response.C())
                    .l(response.e0())
                    .m(response.k0())
                    .n(response.J0())
                    .o(response.O0())
                    .p(response.Q0())
                    .r(response.T0())
                    .build()
            }
        }

        return response
    }
}
