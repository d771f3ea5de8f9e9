/*
 * Pairs a title with its text layout so callers can read its line count.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.ui.text.TextLayoutResult

internal data class TitleLayoutResult(
    val title: String,
    val textLayoutResult: TextLayoutResult,
) {
    val lineCount: Int
        get() = textLayoutResult.lineCount
}
