/*
 * Turns raw orientation-sensor angles into Surface rotation constants and writes them into a
 * shared Compose state, so readers recompose on each quarter-turn change.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import androidx.compose.runtime.MutableState

class DeviceOrientationListener(
    context: Context,
    private val state: MutableState<Int?>
) : OrientationEventListener(context) {

    override fun onOrientationChanged(newOrientation: Int) {
        // Unknown readings leave the previous rotation in place.
        if (newOrientation == ORIENTATION_UNKNOWN) return

        // Each bucket is 90 degrees wide around a quarter turn; for example, 100 gives
        // ROTATION_270, and both 330 and 10 give ROTATION_0.
        state.value = when (newOrientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
    }
}
