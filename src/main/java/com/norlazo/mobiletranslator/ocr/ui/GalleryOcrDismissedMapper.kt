/*
 * Handles a dismissed gallery pick by running onDone first and then sending Dismiss, the same
 * event the error dialog sends.
 */
package com.norlazo.mobiletranslator.ocr.ui

import app.ocr.factory.OcrFlow.OcrEvent

internal class GalleryOcrDismissedMapper(
    private val onDone: () -> Unit,
) : Function0<OcrEvent> {
    override fun invoke(): OcrEvent {
        onDone()
        return OcrEvent.Dismiss
    }
}
