/*
 * Reads the debug settings and turns the OpenTelemetry endpoint into a config. An endpoint that
 * passes isValidUrl becomes OpenTelemetryConfig.Failure carrying it, and any other endpoint
 * becomes Absent.
 */
package com.norlazo.tracing.provider

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.isValidUrl
import config.OpenTelemetryConfig
import proto.debug.DebugSettings

class DebugTracingConfigLoader(
    private val debugSettingsProvider: DataStoreProvider<DebugSettings>
) {
    suspend fun fetchOpenTelemetryConfig(): OpenTelemetryConfig {
        val debugSettings = debugSettingsProvider.readFirst()
        return debugSettings.open_telemetry_endpoint.takeIf { it.isValidUrl }
            ?.let { uri ->
                return OpenTelemetryConfig.Failure(uri)
            } ?: OpenTelemetryConfig.Absent
    }
}
