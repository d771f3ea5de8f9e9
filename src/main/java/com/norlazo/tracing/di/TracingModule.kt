/*
 * Builds the tracing chain: a DebugTracingConfigLoader gives the config, the config gives an
 * OpenTelemetry instance, and that instance gives the Tracer. The factories feed each function's
 * result into the next one. Export is set up only for an OpenTelemetryConfig.Failure value, and
 * every other config gives a no-op instance.
 */
package com.norlazo.tracing.di

import com.norlazo.tracing.provider.DebugTracingConfigLoader
import config.OpenTelemetryConfig
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.semconv.ResourceAttributes
import java.util.UUID
import kotlinx.coroutines.runBlocking

object TracingModule {
    fun provideTracer(openTelemetry: OpenTelemetry): Tracer {
        // The app's TracerProvider (configured previously) will be available through the OpenTelemetry API.
        return openTelemetry.getTracer("AndroidAppTracing", "1.0.0")
    }

    fun provideOpenTelemetry(openTelemetryConfig: OpenTelemetryConfig): OpenTelemetry {
        // Spans are exported to the endpoint taken from the config.
        if (openTelemetryConfig !is OpenTelemetryConfig.Failure) return OpenTelemetry.noop()
        // Spans are batched before the OTLP/HTTP exporter sends them. The resource adds a service
        // name and a random UUID to the SDK defaults, so every built instance reports its own
        // instance ID.
        val tracerProvider = SdkTracerProvider.builder()
            .addSpanProcessor(
                BatchSpanProcessor.builder(
                    OtlpHttpSpanExporter.builder()
                        .setEndpoint(openTelemetryConfig.endpointUrl)
                        .build()
                ).build()
            )
            .setResource(
                Resource.getDefault().merge(
                    Resource.create(
                        Attributes.of(
                            ResourceAttributes.SERVICE_NAME, "AndroidApp",
                            ResourceAttributes.SERVICE_INSTANCE_ID, UUID.randomUUID().toString()
                        )
                    )
                )
            )
            .build()
        return OpenTelemetrySdk.builder()
            .setTracerProvider(tracerProvider)
            .setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance()))
            .build()
    }

    fun provideOpenTelemetryConfig(openTelemetryConfigProvider: DebugTracingConfigLoader): OpenTelemetryConfig {
        // runBlocking holds the calling thread until the suspend settings read finishes, which
        // lets a synchronous provider return the config.
        return runBlocking {
            openTelemetryConfigProvider.fetchOpenTelemetryConfig()
        }
    }
}
