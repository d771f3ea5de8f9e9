/*
 * Records a document's URI together with how the user supplied it.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.net.Uri

data class Document(
    val uri: Uri,
    val source: DocumentSource,
) {
    enum class DocumentSource {
        DocumentChooser,
        Shared,
        DragAndDrop,
    }
}
