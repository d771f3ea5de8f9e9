package com.norlazo.mobiletranslator.core.util

import android.content.Context

class DeviceOrientationProvider(private val context: p7.a_2<Context>) :
    Q5.d_2<DeviceOrientation> {
    /**
     * Each call builds a new DeviceOrientation from the context's configuration at that moment.
     */
    override fun get(): DeviceOrientation = createOrientation(context.get())

    companion object Factory {
        @JvmStatic
        fun create(context: p7.a_2<Context>): DeviceOrientationProvider = DeviceOrientationProvider(context)

        fun createOrientation(context: Context): DeviceOrientation = DeviceOrientation(context)
    }
}
