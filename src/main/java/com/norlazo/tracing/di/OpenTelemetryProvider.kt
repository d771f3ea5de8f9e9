/*
 * A Dagger factory for the OpenTelemetry instance. get() resolves the config and passes it to
 * TracingModule.provideOpenTelemetry, then null-checks the result. Nothing is cached here, so each
 * get() builds a new instance, including a new SDK tracer provider when the config turns on
 * export.
 */
package com.norlazo.tracing.di

import config.OpenTelemetryConfig
import dagger.internal.Factory
import dagger.internal.Preconditions
import io.opentelemetry.api.OpenTelemetry
import javax.inject.Provider

class OpenTelemetryProvider(private val openTelemetryConfig: Provider<OpenTelemetryConfig>) : Factory<OpenTelemetry> {
    companion object {
        @JvmStatic
        fun create(openTelemetryConfig: Provider<OpenTelemetryConfig>): OpenTelemetryProvider = OpenTelemetryProvider(openTelemetryConfig)

        fun provideOpenTelemetry(openTelemetryConfig: OpenTelemetryConfig): OpenTelemetry =
            Preconditions.checkNotNull(
                TracingModule.provideOpenTelemetry(openTelemetryConfig),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }

    override fun get(): OpenTelemetry = provideOpenTelemetry(openTelemetryConfig.get())
}
