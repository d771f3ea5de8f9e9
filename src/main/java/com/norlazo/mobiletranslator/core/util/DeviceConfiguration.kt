/*
 * Answers screen-size and device questions from the Compose configuration and context, and locks
 * small phones into portrait. The isTablet and isTiny checks read LocalConfiguration widths, while
 * Chromebook detection combines the build device name with ARC system features.
 * SetupScreenOrientation must run inside composition. It decides whether to force portrait, asks
 * the host activity for that orientation, and writes the resulting orientation into the shared
 * DeviceOrientation. hasCamera consults the settable cameraOverride before asking the package
 * manager.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.UtilProvider

object DeviceConfiguration {
    /**
     * A width of exactly 600dp already counts as tablet width.
     */
    val Configuration.isTabletWidth get() = screenWidthDp >= 600

    /**
     * A width of 359dp is tiny, while 360dp is not.
     */
    private fun isTinyWidth(configuration: Configuration) = configuration.screenWidthDp < 360

    val isTiny: Boolean
        @Composable get() = isTinyWidth(LocalConfiguration.current)

    val isTablet: Boolean
        @Composable get() = LocalConfiguration.current.isTabletWidth

    // Square screens count as portrait; only a landscape configuration does not.
    val isPortrait: Boolean
        @Composable get() = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE

    val isChromebook: Boolean
        @Composable get() = isChromebookDevice(LocalContext.current)

    val isTabletOrChromebook: Boolean
        @Composable get() = isTablet || isChromebook

    private fun isChromebookDevice(context: Context): Boolean {
        // Matches device names that end in _cheets or start with cheets_, and a null Build.DEVICE
        // counts as no match.
        val deviceChromebookPattern = Regex(".+_cheets|cheets_.+")
        val isMatchingDevice = Build.DEVICE?.let { device ->
            deviceChromebookPattern.matches(device)
        } ?: false

        // Either ARC system feature alone is enough to treat the device as a Chromebook.
        val hasArcFeature = context.packageManager.hasSystemFeature("org.chromium.arc") ||
            context.packageManager.hasSystemFeature("org.chromium.arc.device_management")

        return isMatchingDevice || hasArcFeature
    }

    // Forces portrait on small non-Chromebook screens; on API 26/27 only for full screen activities
    @Composable
    fun SetupScreenOrientation(isFullScreenActivity: Boolean) {
        // For example, on API 26 with a non-full-screen activity this is false, so forcePortrait
        // stays false. On API 30, a phone with a 400dp smallest width gives true here and then
        // forces portrait.
        val isApiToAvoidFullscreenRotation = isFullScreenActivity || Build.VERSION.SDK_INT !in listOf(26, 27)
        val forcePortrait: Boolean = if (isApiToAvoidFullscreenRotation) {
            LocalContext.current.isSmallestWidthTablet()
        } else {
            false
        }

        ApplyScreenOrientationLock(forcePortrait)
        UpdateScreenOrientation(forcePortrait)
    }

    /**
     * Returns true only for non-Chromebooks whose smallest width is below 600dp, so a Chromebook
     * is never forced into portrait.
     */
    fun Context.isSmallestWidthTablet(): Boolean {
        if (isChromebookDevice(this)) {
            return false
        }
        return resources.configuration.smallestScreenWidthDp < 600
    }

    @Composable
    private fun ApplyScreenOrientationLock(forcePortrait: Boolean) {
        (LocalContext.current.findActivity())?.let { activity ->
            LaunchedEffect(forcePortrait, activity) {
                if (forcePortrait) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
    }

    @Composable
    private fun UpdateScreenOrientation(forcePortrait: Boolean) {
        // When portrait is forced, portrait is reported without waiting for the configuration to
        // rotate.
        val orientation = if (forcePortrait) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            LocalConfiguration.current.orientation
        }
        LaunchedEffect(orientation) {
            // Publishes the effective orientation on the DeviceOrientation fetched through
            // ComponentHolder for AppScope, whenever that orientation changes.
            ComponentHolder.get(AppScope, DeviceOrientation::class.java, UtilProvider::getUtil).orientation = orientation
        }
    }

    /**
     * A non-null cameraOverride wins, so setting it to false hides a camera the device actually
     * has.
     */
    fun hasCamera(context: Context): Boolean = cameraOverride ?: context.packageManager.hasSystemFeature(
        PackageManager.FEATURE_CAMERA_ANY
    )

    // When set, overrides the camera feature check in hasCamera
    var cameraOverride: Boolean? = null
}
