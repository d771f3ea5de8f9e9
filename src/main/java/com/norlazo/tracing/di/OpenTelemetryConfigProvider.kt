/*
 * A Dagger factory for OpenTelemetryConfig. get() resolves a DebugTracingConfigLoader and passes
 * it to TracingModule.provideOpenTelemetryConfig, which blocks until the loader's suspend read is
 * done. The result is null-checked, so the factory never hands out null.
 */
package com.norlazo.tracing.di

import com.norlazo.tracing.provider.DebugTracingConfigLoader
import config.OpenTelemetryConfig
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class OpenTelemetryConfigProvider(private val openTelemetryConfigProvider: Provider<DebugTracingConfigLoader>) : Factory<OpenTelemetryConfig> {
    companion object {
        @JvmStatic
        fun create(openTelemetryConfigProvider: Provider<DebugTracingConfigLoader>): OpenTelemetryConfigProvider =
            OpenTelemetryConfigProvider(openTelemetryConfigProvider)

        /**
         * If TracingModule returns null, checkNotNull throws a NullPointerException with this
         * message instead of returning.
         */
        fun provideOpenTelemetryConfig(openTelemetryConfigProvider: DebugTracingConfigLoader): OpenTelemetryConfig =
            Preconditions.checkNotNull(
                TracingModule.provideOpenTelemetryConfig(openTelemetryConfigProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }

    override fun get(): OpenTelemetryConfig =
        provideOpenTelemetryConfig(openTelemetryConfigProvider.get())
}
