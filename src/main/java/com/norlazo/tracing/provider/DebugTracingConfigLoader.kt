package com.norlazo.tracing.provider

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.isValidUrl
import config.OpenTelemetryConfig

class DebugTracingConfigLoader(
    private val debugSettingsProvider: DataStoreProvider
) {
    /**
     * Only the first stored settings value is read. An endpoint that fails isValidUrl yields
     * Absent; otherwise it is wrapped in Failure.
     */
    suspend fun fetchOpenTelemetryConfig(): OpenTelemetryConfig {
        val debugSettings = debugSettingsProvider.readFirst()
        return debugSettings.openTelemetryEndpoint.takeIf { it.isValidUrl() }
            ?.let { uri ->
                return OpenTelemetryConfig.Failure(uri)
            } ?: OpenTelemetryConfig.Absent
    }
}
