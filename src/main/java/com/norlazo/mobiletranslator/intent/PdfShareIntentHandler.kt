/*
 * Takes shared PDFs: an intent whose MIME type starts with "application/pdf" has the URI from
 * EXTRA_STREAM wrapped in a Document tagged as shared and stored in the OcrDocumentHolder. The
 * route is always destinations.secondaryText.
 */
package com.norlazo.mobiletranslator.intent

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

class PdfShareIntentHandler (
    private val documentCache: OcrDocumentHolder,
    private val destinations: TextState
) : IntentHandler {
    override fun handle(intent: Intent) {
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed overload; older releases only offer the
                // deprecated untyped one.
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
        // With no stream extra no Document is stored, but getIntentModel still returns the same
        // destination.
        if (data != null) {
            documentCache.setDocument(Document(data, Document.DocumentSource.Shared))
        }
    }

    override fun getIntentModel(): ScreenStackHolder {
        // The result does not depend on whether handle stored a document.
        return destinations.secondaryText
    }

    override fun canHandle(intent: Intent): Boolean {
        // The check uses startsWith rather than equality, so a type with parameters appended after
        // the base type also matches.
        return intent.type?.startsWith("application/pdf") == true
    }
}
