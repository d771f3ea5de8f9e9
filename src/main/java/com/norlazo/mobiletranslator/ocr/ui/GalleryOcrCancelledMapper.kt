/*
 * Handles a cancelled gallery pick by running onDone first and then reporting ImageFailed.
 */
package com.norlazo.mobiletranslator.ocr.ui

import app.ocr.factory.OcrFlow.OcrEvent

internal class GalleryOcrCancelledMapper(
    private val onDone: () -> Unit,
) : Function0<OcrEvent> {
    override fun invoke(): OcrEvent {
        onDone()
        return OcrEvent.ImageFailed
    }
}
