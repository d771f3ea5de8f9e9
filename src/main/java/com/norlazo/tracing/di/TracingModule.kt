package com.norlazo.tracing.di

import com.norlazo.tracing.provider.DebugTracingConfigLoader
import config.OpenTelemetryConfig
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import java.util.UUID
import kotlinx.coroutines.runBlocking

object TracingModule {
    /**
     * Name and version are fixed, so every span from this tracer carries the same scope.
     */
    fun provideTracer(openTelemetry: OpenTelemetry): Tracer {
        // The app's TracerProvider (configured previously) will be available through the OpenTelemetry API.
        return openTelemetry.getTracer("AndroidAppTracing", "1.0.0")
    }

    /**
     * Each call builds a separate SDK whose resource carries a fresh random UUID, so two calls
     * never share that attribute value.
     */
    fun provideOpenTelemetry(openTelemetryConfig: OpenTelemetryConfig): OpenTelemetry {
        // Spans are exported to the endpoint taken from the config.
        val tracerProvider = SdkTracerProvider.builder()
            .a(
                k7.a_2.u(
                    J6.d_2.a()
                        .d(openTelemetryConfig.endpointUrl)
                        .b()
                ).a()
            )
            .c(
                Resource.f().merge(
                    Resource.create(
                        Attributes.of(
                            n7.a_2.C0, "AndroidApp",
                            n7.a_2.E0, UUID.randomUUID().toString()
                        )
                    )
                )
            )
            .build()
        return OpenTelemetrySdk.builder()
            .setTracerProvider(tracerProvider)
            .setPropagators(ContextPropagators.create(y6.a_2.b()))
            .build()
    }

    fun provideOpenTelemetryConfig(openTelemetryConfigProvider: DebugTracingConfigLoader): OpenTelemetryConfig {
        // runBlocking holds the calling thread until the settings read finishes, so calling this
        // on the main thread stalls it for that read.
        return runBlocking {
            openTelemetryConfigProvider.fetchOpenTelemetryConfig()
        }
    }
}
