/*
 * Dagger factory for TracingInterceptor: get resolves both providers on each call and passes the
 * results to createInterceptor, so every get builds a new interceptor.
 */
package app.tracing

import dagger.internal.Factory
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.Tracer
import javax.inject.Provider

class TracingInterceptorProvider(
    private val openTelemetry: Provider<OpenTelemetry>,
    private val tracer: Provider<Tracer>
) : Factory<TracingInterceptor> {

    override fun get(): TracingInterceptor {
        return createInterceptor(
            openTelemetry = openTelemetry.get(),
            tracer = tracer.get()
        )
    }

    companion object {
        /**
         * create only wraps the providers; nothing is resolved until get.
         */
        @JvmStatic
        fun create(
            openTelemetry: Provider<OpenTelemetry>,
            tracer: Provider<Tracer>
        ): TracingInterceptorProvider = TracingInterceptorProvider(
            openTelemetry = openTelemetry,
            tracer = tracer
        )

        /**
         * Builds from instances already resolved, for callers that hold no providers.
         */
        fun createInterceptor(openTelemetry: OpenTelemetry, tracer: Tracer): TracingInterceptor =
            TracingInterceptor(
                openTelemetry = openTelemetry,
                tracer = tracer
            )
    }
}
