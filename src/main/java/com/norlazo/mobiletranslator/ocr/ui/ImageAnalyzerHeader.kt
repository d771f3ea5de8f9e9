/*
 * Lays out the header row over the analysed image, with a close button on the left, an optional
 * "no text detected" hint and an overlays toggle on the right. The nullable textWithImageSource is
 * passed as it is to TranslationOverlayComponent, whose state decides which items appear and whose
 * onEvent receives the toggle. The row uses SpaceBetween, so the first and last items are pushed
 * to the edges and the hint, when present, sits between them.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ocr.factory.OcrTranslationContract
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.defaultCloseAction
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys
import com.norlazo.mobiletranslator.ocr.ui.ocrButtonWithIcon as OcrButtonWithIcon

@Composable
fun TextActionsHost.ImageAnalyzerHeader(
    textWithImageSource: TextWithImageSource?,
    modifier: Modifier = Modifier,
) {
    TranslationOverlayComponent(
        textWithImageSource = textWithImageSource,
        content = { state, onEvent ->
            // top controls in the header
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
            ) {
                // Close button on the left
                OcrButtonWithIcon(
                    icon = AppIcon.close,
                    onClick = defaultCloseAction(),
                    modifier = Modifier.maestroTag(CommonMaestroId.TopNavigation.CloseButton),
                    backgroundSize = 40.dp,
                )

                // Alert messages
                if (state.hasNoText) {
                    // The hint is shown only when the overlay state reports hasNoText, and it
                    // carries its own alert tag.
                    ImageHint(
                        text = StringKeys.noTextDetected,
                        modifier = Modifier.maestroTag(
                            MobileTranslatorMaestroId.AlertType.NoTextDetected
                        )
                    )
                }

                // Overlays toggle
                if (state.hasOverlays) {
                    // The icon follows showOverlays, so it shows translate while overlays are
                    // visible and document scanning while they are hidden. Each click sends
                    // ToggleShowOverlays to the overlay component. Without overlays, a square
                    // spacer the size of the app bar height takes the right slot, so SpaceBetween
                    // still keeps the close button on the left and does not push the hint to the
                    // right edge.
                    OcrButtonWithIcon(
                        icon = if (state.showOverlays) AppIcon.translate else AppIcon.documentScanningIcon,
                        onClick = onEvent.constant(OcrTranslationContract.OcrTranslationEvent.ToggleShowOverlays),
                        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.OCR.ToggleOverlaysButton),
                        backgroundSize = 40.dp,
                    )
                } else {
                    // spacing for button
                    Spacer(
                        modifier = Modifier.size(Dimens.appBarHeight)
                    )
                }
            }
        },
    )
}
