/*
 * Sets the OpenTelemetry endpoint in debug settings, storing an empty string when given null.
 */
package com.norlazo.mobiletranslator.service

import proto.debug.DebugSettings

private class SetOpenTelemetryEndpointLambda(private val openTelemetryEndpoint: String?) {
    operator fun invoke(it: DebugSettings) = it.copy(open_telemetry_endpoint = openTelemetryEndpoint ?: "")
}
