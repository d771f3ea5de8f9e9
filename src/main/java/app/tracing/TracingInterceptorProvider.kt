package app.tracing

import Q5.d_2
import p7.a_2
import r6.c_2
import x6.r_2

class TracingInterceptorProvider(
    private val openTelemetry: a_2<c_2>,
    private val tracer: a_2<r_2>
) : d_2<TracingInterceptor> {

    /**
     * Each call creates a new interceptor; no instance is cached here.
     */
    override fun get(): TracingInterceptor {
        return createInterceptor(
            openTelemetry = openTelemetry.get(),
            tracer = tracer.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            openTelemetry: a_2<c_2>,
            tracer: a_2<r_2>
        ): TracingInterceptorProvider = TracingInterceptorProvider(
            openTelemetry = openTelemetry,
            tracer = tracer
        )

        /**
         * Builds an interceptor from already resolved values, without going through providers.
         */
        fun createInterceptor(openTelemetry: c_2, tracer: r_2): TracingInterceptor =
            TracingInterceptor(
                openTelemetry = openTelemetry,
                tracer = tracer
            )
    }
}
