/*
 * Shows a bitmap with translated-text boxes drawn over it and turns taps on those boxes into
 * translation events. ImageWithTranslationOverlay gets state and an event callback from
 * TranslationOverlayComponent and passes the bitmap to ImageWithOverlay. It also supplies an
 * overlay slot that draws TranslationOverlay. TranslationOverlay paints each overlay as a white
 * rounded box holding its laid-out text. Its tap handler undoes the centering, scaling and
 * rotation used in drawing to find which box was hit.
 */
package com.norlazo.mobiletranslator.ocr.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.drawText
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.ocr.model.TranslationOverlay as TranslationOverlayModel
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral as brandBlue
import app.ocr.factory.OcrTranslationContract.OcrTranslationEvent
import app.ocr.factory.OcrTranslationContract.OcrTranslationState

@Composable
fun TextActionsHost.ImageWithTranslationOverlay(
    displayBitmap: Bitmap,
    imageScale: Float,
    imageRotation: Float,
    textWithImageSource: TextWithImageSource?,
    modifier: Modifier = Modifier
) {
    TranslationOverlayComponent(textWithImageSource) { state, onEvent ->
        Box(modifier = modifier) {
            ImageWithOverlay(
                bitmap = displayBitmap,
                scale = imageScale,
                rotation = imageRotation,
                text = textWithImageSource?.text?.text,
                modifier = Modifier.fillMaxSize(),
                overlayContent = { overlayParameters ->
                    if (!state.isLoading && state.hasOverlays && state.showOverlays) {
                        // Drawn only after loading ends and when overlays exist and are switched
                        // on; otherwise the image shows by itself.
                        TranslationOverlay(state = state, overlayParameters = overlayParameters, onEvent = onEvent)
                    }
                },
            )
            // A null source shows the spinner too, so it looks the same as loading.
            if (state.isLoading || textWithImageSource == null) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = MaterialTheme.colors.brandBlue
                )
            }
        }
    }
}

@Composable
private fun TranslationOverlay(
    state: OcrTranslationState,
    overlayParameters: OverlayParameters,
    onEvent: (OcrTranslationEvent) -> Unit,
) {
    val overlays = state.overlays
    // The painter is rebuilt only when the overlay size, scale or overlay list changes.
    val painter = remember(overlayParameters.overlaySize, overlayParameters.scale, overlays) {
        object : Painter() {
            private val overlaySizePx = overlayParameters.overlaySize

            /**
             * Reporting the overlay size as intrinsic lets paint() place it centered in the Box,
             * which the tap mapping below depends on.
             */
            override val intrinsicSize: Size = overlaySizePx

            override fun DrawScope.onDraw() {
                // Clips to the draw bounds so scaled boxes cannot paint outside the overlay area.
                clipRect {
                    // Overlay geometry is in unscaled image space; with scale 0.5 a box at (200,
                    // 100) is drawn at (100, 50).
                    scale(overlayParameters.scale, pivot = Offset.Zero) {
                        overlays.forEach { overlay ->
                            rotate(overlay.angle, overlay.topLeft) {
                                // After rotating about the top-left corner, translating there lets
                                // the box and text be drawn from a local origin.
                                translate(overlay.topLeft.x, overlay.topLeft.y) {
                                    drawRoundRect(
                                        Color.White,
                                        size = overlay.size,
                                        cornerRadius = overlay.cornerRadius
                                    )
                                    // The padding offset insets the text inside its rounded box.
                                    drawText(overlay.translationLayoutResult, topLeft = overlay.paddingOffset)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(painter)
            .pointerInput(overlayParameters, overlays) {
                // The matrix and point buffer are made once per pointerInput restart and reused
                // for every tap.
                val matrix = Matrix()
                val pointCords = FloatArray(2)
                detectTapGestures { offset ->
                    val os = overlayParameters.overlaySize

                    // Map the tap from the centered, scaled overlay back into overlay coordinates
                    val px = offset.x - (size.width - os.width) / 2f
                    // Example: Box width 1080 and overlay width 800 give an offset of 140, so a
                    // tap at x 540 becomes 400.
                    val py = offset.y - (size.height - os.height) / 2f
                    // Dividing by the scale returns to image space, so with scale 2 the 400 above
                    // becomes 200.
                    val tapPoint = Offset(px, py) / overlayParameters.scale

                    // The topmost (last drawn) overlay whose unrotated bounds contain the tap wins
                    var tappedOverlay: TranslationOverlayModel? = null
                    // Walks from last to first because later overlays are drawn on top.
                    for (i in overlays.indices.reversed()) {
                        val overlay = overlays[i]
                        pointCords[0] = tapPoint.x
                        pointCords[1] = tapPoint.y
                        // Rotating the tap by the negative angle about the same pivot brings it
                        // into the overlay's unrotated frame, so a plain rectangle test works.
                        matrix.setRotate(-overlay.angle, overlay.topLeft.x, overlay.topLeft.y)
                        matrix.mapPoints(pointCords)

                        val rx = pointCords[0]
                        val ry = pointCords[1]
                        if (overlay.boundingRect.contains(rx, ry)) {
                            tappedOverlay = overlay
                            break
                        }
                    }
                    if (tappedOverlay != null) {
                        // A tap on a box reports that overlay; a tap anywhere else clears the
                        // bottom sheet content.
                        onEvent(OcrTranslationEvent.OverlayClicked(tappedOverlay))
                    } else {
                        onEvent(OcrTranslationEvent.ClearBottomSheetContent)
                    }
                }
            }
    )
}
