/*
 * Reads a window's layout x and y as a Compose Offset, and writes them back rounded to whole
 * pixels.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.geometry.Offset
import kotlin.math.roundToInt

var android.view.WindowManager.LayoutParams.position: Offset
    get() = Offset(x.toFloat(), y.toFloat())
    set(value) {
        // roundToInt rounds to the nearest integer, so 10.6 becomes 11 and 10.4 becomes 10.
        x = value.x.roundToInt()
        y = value.y.roundToInt()
    }
