package app.tracing

import B6.e_2
import app.network.HttpInterceptor
import io.opentelemetry.context.Context
import o7.a_2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import r6.c_2
import x6.m_2
import x6.n_2
import x6.r_2

/**
 * This interceptor wraps http requests with tracing spans
 * and adds trace headers to the outgoing request.
 */
class TracingInterceptor(
    private val openTelemetry: c_2,
    private val tracer: r_2
) : HttpInterceptor {

    /**
     * Bridges propagator header injection into a Request.Builder so trace context travels on the
     * outgoing request.
     */
    private val callback = e_2<Request.Builder> { mutableHeaders, key, value ->
        addHeader(mutableHeaders, key, value)
    }

    private fun addHeader(headers: Request.Builder?, key: String?, value: String?) {
        // A null key or value throws here instead of being skipped.
        headers?.a(key!!, value!!)
    }

    // The span name comes from the TRACING_SPAN_NAME header, which is then removed,
    // or else from the URL path.
    private fun spanInfo(chain: Interceptor.Chain): Pair<Request, String> {
        val request = chain.request()
        val name = request.headers["TRACING_SPAN_NAME"]
        val (newRequest, spanName) = if (name == null) {
            val spanName = request.url.l().joinToString("/")
            request to spanName
        } else {
            // The control header is stripped so it is never sent to the server.
            request.newBuilder().m("TRACING_SPAN_NAME").build() to name
        }
        return newRequest to spanName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val (request, name) = spanInfo(chain)

        val span = tracer.a(name)
            .b(m_2.CLIENT)
            .c(a_2.d, request.method)
            .c(a_2.O0, request.url.toString())
            .c(a_2.f, request.url.q())
            .c(a_2.Q0, request.url.c())
            .a()

        span.a().use {
            try {
                val requestBuilder = request.newBuilder()
                // Injection runs inside the scope opened above.
                openTelemetry.u().b().a(Context.current(), requestBuilder, callback)
                val traceId = span.b().f()
                requestBuilder.i("X-Trace-ID", traceId)
                // A missing or non-numeric grpc-status falls through to the response-based status
                // below.
                val response = chain.proceed(requestBuilder.build())

                // Tag/Mark span.
                span.l(a_2.e, response.code)
                // A grpc-status header, when present, decides the span status.
                response.header("grpc-status")?.toIntOrNull()?.let { grpcStatus ->
                    span.l(a_2.j2, grpcStatus)
                    // Use gRPC status to set span status.
                    span.h(if (grpcStatus == 0) n_2.OK else n_2.ERROR)
                } ?: run {
                    // Otherwise the response itself sets the span status.
                    span.h(if (response.a0()) n_2.OK else n_2.ERROR)
                }
                return response
            } finally {
                // Ends the span even when proceed throws; then no response code or status is
                // recorded.
                span.m()
            }
        }
    }
}
