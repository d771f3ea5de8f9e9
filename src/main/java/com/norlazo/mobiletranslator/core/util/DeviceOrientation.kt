/*
 * Holds a mutable orientation that starts as portrait on small non-Chromebook screens and
 * otherwise as the current configuration orientation.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.content.res.Configuration
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration.isSmallestWidthTablet

class DeviceOrientation(context: Context) {
    var orientation = if (context.isSmallestWidthTablet())
        Configuration.ORIENTATION_PORTRAIT else context.resources.configuration.orientation
}
