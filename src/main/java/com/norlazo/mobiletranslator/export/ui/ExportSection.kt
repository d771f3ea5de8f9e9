// The share button of the OCR control row: shares the export system's current text the way the
// translator's share icon does, drawn as one of the row's OCR buttons.
package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.ocr.ui.ocrButtonWithIcon
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import strings.StringKeys

@Composable
fun TextActionsHost.ExportSection() {
    val shareItem = shareTextIcon(StringKeys.translatedText)
    ocrButtonWithIcon(
        onClick = shareItem.onClick ?: {},
        icon = shareItem.icon,
        modifier = shareItem.itemModifier,
        enabled = shareItem.onClick != null,
    )
}
