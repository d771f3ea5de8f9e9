/*
 * Derives the OCR screen's layout sizes from the available box. The image gets the height its
 * aspect ratio needs at full width, the controls get the rest, and the bottom sheet defaults to
 * half the height.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.max
import com.norlazo.mobiletranslator.ocr.model.ImageAspectRatio
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

@Composable
internal fun BoxWithConstraintsScope.ocrUiConstraints(): OcrUiConstraints {
    val aspectRatio = ImageAspectRatio.default.resolveValue()
    // Aspect ratio is width over height, so 360dp wide at 0.75 needs 480dp; with maxHeight 800dp
    // the controls get 320dp and the content 480dp, unless hugeSpacing is larger.
    val imageHeightBasedOnAspectRatio = maxWidth.div(aspectRatio)

    // The controls take the space left below the image, but never less than the huge spacing
    val controlsHeight = max(maxHeight - imageHeightBasedOnAspectRatio, Dimens.hugeSpacing)

    return OcrUiConstraints(
        contentHeight = maxHeight - controlsHeight,
        controlsHeight = controlsHeight,
        maxHeight = maxHeight,
        defaultBottomSheetHeight = maxHeight / 2,
        aspectRatio = aspectRatio,
    )
}
