package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.platform.ClipboardManager

/**
 * The clipboard's text, or an empty string if there is none.
 */
fun ClipboardManager.getTextOrEmpty(): String {
    // Null means the clipboard holds no text; callers always get a String.
    return getText()?.toString() ?: return ""
}
