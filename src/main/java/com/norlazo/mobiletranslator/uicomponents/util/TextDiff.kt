package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.text.input.TextFieldValue
import app.translate.model.TextChange

/**
 * Computes the text change that turns this value into [newValue], based on the
 * old and new selections.
 */
@Suppress("MagicNumber")
fun TextFieldValue.diffTextEdit(newValue: TextFieldValue): TextChange {
    // Equal text gives no change, even when only the selection moved.
    if (text == newValue.text) return TextChange.empty

    val oldData = this
    val newData = newValue

    // Collapsed-cursor insert: old "ab" with cursor 1 and new "aXYb" with cursor 3 gives "XY"
    // inserted at [1,1).
    return if (oldData.selection.collapsed) {
        when {
            // Text was inserted between the old and the new cursor position
            newData.text.length > oldData.text.length -> newData.text.substringOrNull(
                oldData.selection.start,
                newData.selection.start,
            )?.let { added ->
                TextChange(
                    startIndex = oldData.selection.start,
                    endIndex = oldData.selection.start,
                    replaceWith = added,
                )
            } ?: TextChange.empty

            // Text was deleted
            else -> {
                // Backspace: old cursor 3 and new cursor 2 delete [2,3). When the cursor stays
                // put, exactly one character is reported, whatever the length drop.
                if (oldData.selection.start > newData.selection.start) {
                    // The cursor moved back: the text between both cursors was deleted
                    TextChange(
                        startIndex = newData.selection.start,
                        endIndex = oldData.selection.start,
                        replaceWith = "",
                    )
                } else {
                    // The cursor did not move back: assume one character after it was deleted
                    TextChange(
                        startIndex = oldData.selection.start,
                        endIndex = oldData.selection.start + 1,
                        replaceWith = "",
                    )
                }
            }
        }
    } else {
        when {
            // The selected text was deleted
            oldData.text.length == newData.text.length + oldData.selection.length -> {
                TextChange(
                    startIndex = oldData.selection.min,
                    endIndex = oldData.selection.min + oldData.selection.length,
                    replaceWith = "",
                )
            }

            else -> {
                // The selected text was replaced; the new text ends at the new cursor position
                val newSelectedText = newData.text
                    .substringOrNull(
                        startIndex = newData.selection.start -
                            (oldData.selection.length + (newData.text.length - oldData.text.length)),
                        endIndex = newData.selection.start,
                    )

                // Example: old "hello" selecting [1,4), new "hXo" with cursor 2. Start is
                // 2-(3+(3-5)) = 1, so "X" replaces [1,4). Null means the computed range fell
                // outside the new text, which gives the empty change.
                if (newSelectedText != null) {
                    TextChange(
                        startIndex = oldData.selection.min,
                        endIndex = oldData.selection.min + oldData.selection.length,
                        replaceWith = newSelectedText,
                    )
                } else {
                    TextChange.empty
                }
            }
        }
    }
}

/**
 * Returns null instead of throwing on negative, inverted or past-end indices.
 */
private fun String.substringOrNull(startIndex: Int, endIndex: Int): String? {
    return if (endIndex >= startIndex && startIndex >= 0 && endIndex <= length) {
        this.substring(startIndex = startIndex, endIndex = endIndex)
    } else {
        null
    }
}
