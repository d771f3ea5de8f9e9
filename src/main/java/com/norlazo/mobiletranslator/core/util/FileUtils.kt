/*
 * Context extensions that read a Uri's display name, size and extension. Failures are logged or
 * absorbed, so callers get an empty string or zero instead of an exception.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

fun Context.getFileName(uri: Uri) : String {
    val scheme = uri.scheme
    // Content Uris ask the provider for DISPLAY_NAME; other schemes use the last path segment;
    // null becomes "".
    val result = if (scheme == ContentResolver.SCHEME_CONTENT) {
        queryDisplayName(this, uri)
    } else {
        uri.lastPathSegment
    }
    return result.orEmpty()
}

/**
 * runCatching turns query or missing-column failures into null, as does a null cursor.
 */
private fun queryDisplayName(context: Context, uri: Uri) : String? = runCatching {
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
        cursor.getString(columnIndex)
    }
}.getOrNull()


fun Context.getFileSize(uri: Uri) : Long {
    var result : Long = 0
    val resolver = contentResolver
    try {
        // Stays 0 when no descriptor is returned or opening fails.
        resolver.openFileDescriptor(uri, "r")?.use { file ->
            result = file.statSize
        }
    } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { e.asLog() }
    }
    return result
}



fun Context.getFileExtension(uri: Uri) : String {
    return try {
        // Takes the text after the last dot: "report.pdf" gives "pdf", while "README" has
        // lastIndexOf -1, so it returns the whole name.
        getFileName(uri)
            .let { it.substring(it.lastIndexOf(".") + 1) }
    } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { e.asLog() }
        return ""}
}
