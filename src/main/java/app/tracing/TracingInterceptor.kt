/*
 * Runs each OkHttp call in a CLIENT span: spanInfo names it, intercept injects propagation headers
 * and X-Trace-ID, proceeds, then sets status from the response and ends the span.
 */
package app.tracing

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.TextMapSetter
import io.opentelemetry.semconv.SemanticAttributes
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor wraps http requests with tracing spans
 * and adds trace headers to the outgoing request.
 */
class TracingInterceptor(
    private val openTelemetry: OpenTelemetry,
    private val tracer: Tracer
) : Interceptor {

    private val callback = TextMapSetter<Request.Builder> { mutableHeaders, key, value ->
        addHeader(mutableHeaders, key, value)
    }

    /**
     * A null builder is skipped, while a null key or value throws.
     */
    private fun addHeader(headers: Request.Builder?, key: String?, value: String?) {
        headers?.addHeader(key!!, value!!)
    }

    // The span name comes from the TRACING_SPAN_NAME header, which is then removed,
    // or else from the URL path.
    private fun spanInfo(chain: Interceptor.Chain): Pair<Request, String> {
        val request = chain.request()
        val name = request.headers["TRACING_SPAN_NAME"]
        val (newRequest, spanName) = if (name == null) {
            // Path segments joined with slashes, so a request to /v1/translate/text is named
            // v1/translate/text.
            val spanName = request.url.pathSegments.joinToString("/")
            request to spanName
        } else {
            // Removing the header keeps the naming control out of the request passed to
            // chain.proceed.
            request.newBuilder().removeHeader("TRACING_SPAN_NAME").build() to name
        }
        return newRequest to spanName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val (request, name) = spanInfo(chain)

        val span = tracer.spanBuilder(name)
            .setSpanKind(SpanKind.CLIENT)
            .setAttribute(SemanticAttributes.HTTP_METHOD, request.method)
            .setAttribute(SemanticAttributes.HTTP_URL, request.url.toString())
            .setAttribute(SemanticAttributes.HTTP_SCHEME, request.url.scheme)
            .setAttribute(SemanticAttributes.NET_PEER_NAME, request.url.host)
            .startSpan()

        span.makeCurrent().use {
            try {
                val requestBuilder = request.newBuilder()
                // The span is current inside this block, so Context.current() carries it into the
                // injected headers.
                openTelemetry.propagators.textMapPropagator.inject(Context.current(), requestBuilder, callback)
                val traceId = span.spanContext.traceId
                // header replaces any existing X-Trace-ID value instead of adding a second one.
                requestBuilder.header("X-Trace-ID", traceId)
                // An exception from proceed skips the status code, leaving the span status unset
                // before it ends.
                val response = chain.proceed(requestBuilder.build())

                // Tag/Mark span.
                span.setAttribute(SemanticAttributes.HTTP_STATUS_CODE, response.code.toLong())
                // A grpc-status header, when present, decides the span status.
                response.header("grpc-status")?.toIntOrNull()?.let { grpcStatus ->
                    span.setAttribute(SemanticAttributes.RPC_GRPC_STATUS_CODE, grpcStatus.toLong())
                    // Use gRPC status to set span status.
                    span.setStatus(if (grpcStatus == 0) StatusCode.OK else StatusCode.ERROR)
                } ?: run {
                    // Otherwise the response itself sets the span status.
                    span.setStatus(if (response.isSuccessful) StatusCode.OK else StatusCode.ERROR)
                }
                // By now the status is set: grpc-status 0 gives OK, 14 gives ERROR even on HTTP
                // 200, and a missing or non-numeric value falls back to isSuccessful, true for
                // codes 200 to 299.
                return response
            } finally {
                // Runs on both return and exception, so every started span is ended.
                span.end()
            }
        }
    }
}
