package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Supplies the two listeners of a boxed text field: one for its text layout and one for its focus
 * state.
 */
interface DualColorProvider {
    val layoutListener: (TextLayoutResult) -> Unit

    val focusListener: (FocusState) -> Unit
}
