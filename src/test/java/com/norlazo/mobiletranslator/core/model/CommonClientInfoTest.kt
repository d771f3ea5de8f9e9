/*
 * Checks the headers that headerMap derives from a fixed client. The instance id appears under
 * three names, x-app-build holds the version code, and the User-Agent ends with name(code), then
 * OS version, model and ABI.
 */
package com.norlazo.mobiletranslator.core.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonClientInfoTest {
    private val info = CommonClientInfo(
        VersionCode(34), VersionName("1.2"), InstanceId("instance-1"),
        deviceModel = "Pixel", osVersion = "14", cpuAbi = "arm64",
    )

    @Test
    fun headersCarryTheInstanceIdThreeTimesAndTheVersionInTheUserAgent() {
        val headers = info.headerMap()
        assertEquals(listOf("instance-1", "instance-1", "instance-1"), listOf("X-Instance", "Client-Id", "x-app-instance-id").map(headers::getValue))
        // With name 1.2, code 34, OS 14, model Pixel and ABI arm64, the suffix reads "/1.2(34)
        // Android 14 (Pixel;arm64)".
        assertTrue(headers.getValue("User-Agent").endsWith("/1.2(34) Android 14 (Pixel;arm64)"))
        assertEquals("34", headers["x-app-build"])
    }
}
