// Starts and stops the floating icon for the translate-anywhere use cases.
package com.norlazo.mobiletranslator.pritezo

interface OverlayManager {
    fun startIfEnabled()

    fun stop()
}
