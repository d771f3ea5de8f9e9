/*
 * Lays out the OCR screen's bottom control row, with buttons for select all, rotate, copy and
 * export. The row is built inside TranslationOverlayComponent, which receives the OCR state
 * converted by toResult() and hands back an overlay state and its own event callback. Clicks go
 * out on two channels. Select all goes to that overlay callback, while rotate goes to the OCR
 * reducer through onImageAnalyzerSystemEvent. Copy reads the translated text from the overlay
 * state.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ocr.factory.OcrReducer
import app.ocr.factory.OcrTranslationContract
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.ui.ExportSection
import com.norlazo.mobiletranslator.export.ui.copyTranslatedTextCallback
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import icons.textActionTurnAround as rotate
import strings.StringKeys
import com.norlazo.mobiletranslator.ocr.ui.ocrButtonWithContent as OcrButtonWithContent
import com.norlazo.mobiletranslator.ocr.ui.ocrButtonWithIcon as OcrButtonWithIcon

@Composable
fun TextActionsHost.ImageAnalyzerControls(
    imageAnalyzerSystemState: OcrReducer.OcrState,
    onImageAnalyzerSystemEvent: (OcrReducer.OcrEvent) -> Unit,
    modifier: Modifier,
) {
    // The row sits in the content lambda so that each button can read the overlay state and use
    // its onEvent, which are not available outside it.
    TranslationOverlayComponent(
        textWithImageSource = imageAnalyzerSystemState.toResult(),
        content = { state, onEvent ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.spacingM),
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier,
            ) {
                // This button is disabled while there are no overlays, and its click is bound
                // through constant to the overlay component's SelectAllText event rather than to
                // the reducer.
                SelectAllTextButton(
                    enabled = state.hasOverlays,
                    onClick = onEvent.constant(OcrTranslationContract.OcrTranslationEvent.SelectAllText),
                    modifier = Modifier.maestroTag(MobileTranslatorMaestroId.OCR.SelectAllTextButton),
                )
                // Rotate is an OCR reducer event, so it goes out through
                // onImageAnalyzerSystemEvent instead of the overlay onEvent, unlike select all.
                OcrButtonWithIcon(
                    icon = AppIcon.rotate,
                    onClick = onImageAnalyzerSystemEvent.constant(OcrReducer.OcrEvent.AnalysisEvent.Rotate),
                    modifier = Modifier.maestroTag(MobileTranslatorMaestroId.OCR.RotateImageButton),
                )
                // The text is read from state.translation during composition, so the callback is
                // built with the translation as it stands at that recomposition. The button reuses
                // the translator's copy button tag.
                OcrButtonWithIcon(
                    icon = AppIcon.copy,
                    onClick = copyTranslatedTextCallback(state.translation.text),
                    modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.CopyButton),
                )
                // Export takes no arguments here and is placed last in the row.
                ExportSection()
            }
        }
    )
}

/**
 * "Select all" button in the OCR translator view to select all text inside the current image.
 */
@Composable
private fun SelectAllTextButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only horizontal padding is set, so the text width decides the button width.
    OcrButtonWithContent(
        enabled = enabled,
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = Spacing.spacingM),
        modifier = modifier,
    ) {
        Text(
            text = stringResource(StringKeys.selectAll),
            color = ThemeColors.linkBlue,
            style = MaterialTheme.typography.body1,
        )
    }
}
