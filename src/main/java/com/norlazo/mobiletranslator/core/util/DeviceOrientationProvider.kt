/*
 * Supplies DeviceOrientation instances to Dagger. Each get call pulls a Context from the injected
 * provider and builds a fresh DeviceOrientation through createOrientation, while create wraps a
 * provider in a new factory.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class DeviceOrientationProvider(private val context: Provider<Context>) :
    Factory<DeviceOrientation> {
    override fun get(): DeviceOrientation = createOrientation(context.get())

    companion object Factory {
        @JvmStatic
        fun create(context: Provider<Context>): DeviceOrientationProvider = DeviceOrientationProvider(context)

        fun createOrientation(context: Context): DeviceOrientation = DeviceOrientation(context)
    }
}
