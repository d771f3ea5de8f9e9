/*
 * Bundles app version, instance id and device details into a parcelable value, then derives a user
 * agent string and a map of request headers from them.
 */
package com.norlazo.mobiletranslator.core.model

import android.os.Build
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonClientInfo(
    val versionCode: VersionCode,
    val versionName: VersionName,
    val instanceId: InstanceId,
    val deviceModel: String = Build.MODEL,
    val osVersion: String = Build.VERSION.RELEASE,
    val cpuAbi: String = System.getProperty("os.arch").orEmpty(),
) : Parcelable {
    private val deviceInfo: String
        get() = "$osVersion ($deviceModel;$cpuAbi)"

    val userAgent: String
        get() = "DeepL/$version Android $deviceInfo"

    /**
     * For name 1.2 and code 34 this gives 1.2(34), which userAgent embeds before the device info.
     */
    val version: String
        get() = "${versionName.name}(${versionCode.code})"

    /**
     * The instance id goes out under three header keys, and OS version and device model come from
     * the Build defaults unless the caller overrides them.
     */
    fun headerMap(): Map<String, String> =
        mapOf(
            "X-Instance" to instanceId.id,
            "Client-Id" to instanceId.id,
            "User-Agent" to userAgent,
            "x-app-os-name" to "Android",
            "x-app-os-version" to osVersion,
            "x-app-version" to versionName.name,
            "x-app-build" to versionCode.code.toString(),
            "x-app-device" to deviceModel,
            "x-app-instance-id" to instanceId.id,
        )
}
