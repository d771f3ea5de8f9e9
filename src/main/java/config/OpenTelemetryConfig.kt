// Tracing configuration read from the debug settings: an export endpoint or none.
package config

sealed interface OpenTelemetryConfig {
    data object Absent : OpenTelemetryConfig

    data class Failure(val endpointUrl: String) : OpenTelemetryConfig
}
