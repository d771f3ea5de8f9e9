/*
 * Turns a picked DocumentContent into the matching OCR event after calling onDone. Images become
 * OnImage, documents become OnPdf with the host's parcelable attached, and text becomes OnText.
 */
package com.norlazo.mobiletranslator.ocr.ui

import com.norlazo.mobiletranslator.ocr.model.DocumentContent
import app.ocr.factory.OcrFlow.OcrEvent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

internal class GalleryOcrResultMapper(
    private val onDone: () -> Unit,
    private val thisGalleryOcrIcon: TextActionsHost,
) : Function1<DocumentContent, OcrEvent> {

    /**
     * The when has no else branch, so a new DocumentContent subtype fails to compile here until it
     * is mapped.
     */
    override fun invoke(result: DocumentContent): OcrEvent {
        onDone()
        return when (result) {
            is DocumentContent.Image -> OcrEvent.OnImage(result.image)
            is DocumentContent.Document -> OcrEvent.OnPdf(result.pdfUri, thisGalleryOcrIcon.parcelable)
            is DocumentContent.Text -> OcrEvent.OnText(result.text)
        }
    }
}
