package com.norlazo.mobiletranslator.translated.system

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.min

/**
 * Replaces the text, keeping the selection unless the new text is shorter than it,
 * in which case the selection is clamped to the new text's length.
 */
fun TextFieldValue.updateText(newText: String): TextFieldValue {
    // When the new text reaches the selection end, the selection still fits and is kept.
    return if (newText.length >= selection.max) {
        copy(newText)
    } else {
        // For example, "hello" with selection 2..5 and new text "hi" gives selection 2..2.
        copy(newText, selection = TextRange(
            min(selection.min, newText.length),
            min(selection.max, newText.length)
        ))
    }
}
