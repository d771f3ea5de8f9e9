// Where a translator language header is shown, and how its middle element and colours look there.
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.defaultLanguageSelectionButtonContent

enum class HeaderLanguageSelectorKind(val type: Type) {
    TRANSLATOR(Type.SWITCH),
    OCR(Type.ARROW),
    MINI_TRANSLATOR(Type.SWITCH),
    ;

    enum class Type {
        SWITCH,
        ARROW,
    }

    @Composable
    fun textColor(): Color = when (this) {
        TRANSLATOR -> MaterialTheme.colors.defaultLanguageSelectionButtonContent
        OCR -> Color.White
        MINI_TRANSLATOR -> MaterialTheme.colors.onPrimary
    }

    @Composable
    fun iconColor(): Color = textColor()
}
