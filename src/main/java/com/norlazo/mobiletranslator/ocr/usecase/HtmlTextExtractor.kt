package com.norlazo.mobiletranslator.ocr.usecase

import android.content.Context
import android.net.Uri
import android.text.Html
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.CharsetDetectingReader
import kotlinx.coroutines.CoroutineDispatcher
import com.norlazo.flowfeedback.coroutines.recoverOnWithValue

/**
 * Extracts plain text from HTML content using Android's built-in [Html.fromHtml] parser.
 */
class HtmlTextExtractor(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {
    // Regex to strip HTML comments before converting to plain text
    private val commentRegex = "(?=<!--)([\\s\\S]*?-->)".toRegex()

    fun <T> loadHtml(
        uri: Uri,
        onError: T,
        onSuccess: (String) -> T,
        onPage: (current: Int, total: Int) -> Unit
    ): RecoverableFlow<T> = recoverOnWithValue(dispatcher, onError) {
        // The whole file is reported as a single page
        onPage.invoke(1, 1)

        // The content resolver may return null here, for example when no provider serves the uri;
        // the flow then yields onError.
        val inputStream = context.contentResolver.openInputStream(uri)

        inputStream?.let {
            // use closes the reader once the text is read, so the stream is released even if
            // parsing throws.
            CharsetDetectingReader(inputStream).buffered().use { reader ->
                val rawHtml = reader.readText()
                // Comments are removed first so their contents never reach the plain text; an
                // unterminated comment has no match and stays.
                val plainText = Html.fromHtml(
                    commentRegex.replace(rawHtml, ""),
                    Html.FROM_HTML_MODE_COMPACT
                ).toString()
                onSuccess(plainText)
            }
        } ?: onError
    }
}
