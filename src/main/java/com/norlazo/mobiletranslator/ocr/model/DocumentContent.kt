/*
 * Turns a content URI into plain text, a document URI or an ML Kit image, chosen by MIME type;
 * createFromUri looks the type up and delegates to createFromMimeType, which calls readTextFile
 * for text types.
 */
package com.norlazo.mobiletranslator.ocr.model

import analytics.mapper.UiEvent
import android.content.Context
import android.net.Uri
import com.norlazo.mobiletranslator.core.util.CharsetDetectingReader
import java.io.BufferedReader
import statistics.di.appTracker
import com.google.mlkit.vision.common.InputImage
import com.norlazo.mobiletranslator.core.util.getFileExtension
import com.norlazo.mobiletranslator.core.util.getFileSize
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

sealed interface DocumentContent {
    data class Text(val text: String) : DocumentContent

    data class Document(val pdfUri: Uri) : DocumentContent

    data class Image(val image: InputImage) : DocumentContent

    companion object DocumentContentFactory {
        fun createFromMimeType(
            mimeType: String?,
            context: Context,
            uri: Uri,
        ): DocumentContent? =
            when {
                // A text file that cannot be read yields null rather than empty Text.
                mimeType == "text/plain" || mimeType == "application/txt" ->
                    readTextFile(
                        context,
                        uri,
                    )?.let { Text(it) }
                // HTML and PDF both map to Document and keep only the URI; no content is read
                // here.
                mimeType == "text/html" -> Document(uri)
                // The image is decoded right away, and any exception from fromFilePath is not
                // caught here.
                mimeType?.startsWith("image/") == true ->
                    Image(
                        InputImage.fromFilePath(context, uri),
                    )
                mimeType == "application/pdf" -> Document(uri)
                else -> null
            }

        fun readTextFile(
            context: Context,
            uri: Uri,
        ): String? {
            // Any exception while opening or reading is logged at debug level and turned into
            // null, as is a null stream from the resolver.
            return try {
                context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    val reader = BufferedReader(CharsetDetectingReader(inputStream), 8 * 1024)
                    val readText = reader.use { it.readText() }
                    if (readText != null) {
                        // The start event is logged only after the whole text was read, and it
                        // carries the file's extension and size.
                        appTracker().logEvent(
                            UiEvent.DocumentEvent.DocumentStarted(
                                context.getFileExtension(uri),
                                context.getFileSize(uri).toInt(),
                            ),
                        )
                    }
                    readText
                }
            } catch (exception: Exception) {
                logcat(LogPriority.DEBUG) { exception.asLog() }
                null
            }
        }

        fun createFromUri(
            context: Context,
            uri: Uri,
        ): DocumentContent? {
            // A null type from the resolver falls through to the else branch and gives null.
            val mimeType = context.contentResolver.getType(uri)
            return createFromMimeType(mimeType, context, uri)
        }
    }
}
