/*
 * Sends one key press to a view as a down event followed by an up event.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.view.KeyEvent
import android.view.View

fun View.sendKeyPress(keyCode: Int, metaState: Int) {
    // Both events share this down time, so the up event closes the same press.
    val downTime = System.currentTimeMillis()

    val eventDown = KeyEvent(
        downTime,
        System.currentTimeMillis(),
        KeyEvent.ACTION_DOWN,
        keyCode,
        0,
        metaState,
    )
    this.dispatchKeyEvent(eventDown)

    val eventUp = KeyEvent(
        downTime,
        System.currentTimeMillis(),
        KeyEvent.ACTION_UP,
        keyCode,
        0,
        metaState,
    )
    this.dispatchKeyEvent(eventUp)
}
