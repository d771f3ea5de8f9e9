// Adds the app's client headers (CommonClientInfo.headerMap) to every request.
package interceptor

import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Built by injection with the client info it reads for each request; it keeps no state of its own.
 */
class DeviceHeaderInterceptor @Inject constructor(
    private val commonClientInfo: CommonClientInfo,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // header() replaces any value already set under the same name, so the client info's values
        // override ones the caller put on the request.
        commonClientInfo.headerMap().forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
