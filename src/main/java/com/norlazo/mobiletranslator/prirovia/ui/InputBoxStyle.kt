// Styles of the input box: clear button, text padding and how the paste button below it behaves.
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

enum class InputBoxStyle(
    val isClearEnabled: Boolean,
    val contentPadding: PaddingValues,
    val shrinkPasteButtonWithIme: Boolean,
    val spacing: Dp,
) {
    DEFAULT(false, PaddingValues(Spacing.spacingL), true, 0.dp),
    WITH_CLEAR_BUTTON(true, PaddingValues(Spacing.spacingL), true, 0.dp),
    MINI_TRANSLATOR(false, PaddingValues(horizontal = Spacing.spacingL, vertical = Spacing.spacingS), false, Spacing.spacingS),
}
