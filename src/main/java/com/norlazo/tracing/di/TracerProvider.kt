/*
 * A Dagger factory for the Tracer, the last step of the tracing chain. get() resolves an
 * OpenTelemetry instance and asks TracingModule.provideTracer for a tracer from it. If the tracer
 * is null, checkNotNull throws rather than returning it.
 */
package com.norlazo.tracing.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.Tracer
import javax.inject.Provider

class TracerProvider(private val openTelemetry: Provider<OpenTelemetry>) : Factory<Tracer> {
    companion object {
        @JvmStatic
        fun create(openTelemetry: Provider<OpenTelemetry>): TracerProvider = TracerProvider(openTelemetry)

        fun provideTracer(openTelemetry: OpenTelemetry): Tracer =
            Preconditions.checkNotNull(
                TracingModule.provideTracer(openTelemetry),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }

    override fun get(): Tracer = provideTracer(openTelemetry.get())
}
