package com.norlazo.mobiletranslator.ocr.ui

/**
 * Launcher for previews. start() opens nothing and sends no event.
 */
internal class EmptyGalleryOcrComponent : OcrLauncher {
    override fun start() {
        // Preview doesn't do anything here
    }
}
