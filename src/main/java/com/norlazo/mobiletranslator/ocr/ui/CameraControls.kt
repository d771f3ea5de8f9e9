/*
 * Builds the OCR camera screen's bottom controls: a round shutter button in the centre, a gallery
 * button to its left and, unless the flashlight is unsupported, a flashlight toggle to its right.
 * Each button first reports a FlashlightEvent through onEvent and then does its own work: the
 * shutter starts a capture session on the OcrController, the gallery button starts the
 * OcrLauncher, and the flashlight button only sends ToggleFlashlight. Whether each button is
 * enabled is worked out from ocrSupport and the current FlashlightState.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ocr.factory.FlashlightScreen.FlashlightEvent
import app.ocr.factory.FlashlightScreen.FlashlightEvent.CaptureEvent.ImageRequested
import app.ocr.factory.FlashlightScreen.FlashlightEvent.CaptureEvent.OnImage
import app.ocr.factory.FlashlightScreen.FlashlightEvent.CaptureEvent.TakePictureError
import app.ocr.factory.FlashlightScreen.FlashlightEvent.FlashlightToggleEvent.ToggleFlashlight
import app.ocr.factory.FlashlightScreen.FlashlightEvent.NavigationEvent.OnGalleryOpened
import app.ocr.factory.FlashlightScreen.FlashlightState
import cameraicons.offIcon
import cameraicons.onIcon
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.model.ToggleState
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.DisabledButtonColor
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.R

@Composable
fun CameraControls(
    ocrSupport: SupportStatus,
    state: FlashlightState,
    onEvent: (FlashlightEvent) -> Unit,
    takePicture: OcrController,
    galleryOcr: OcrLauncher,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
        ) {
            // Only the shutter is placed against the parent; the gallery and flashlight buttons
            // are anchored to the shutter, so moving or resizing the shutter moves both.
            val (primaryButtonRef, galleryRef, flashlightRef) = createRefs()
            val galleryButtonLabel = AppIcon.galleryOcrWhite
            // The gallery button needs both OCR support and the Idle state; for example, supported
            // OCR in any non-Idle state still leaves it disabled.
            val flashlightAvailable = ocrSupport.isSupported() && state is FlashlightState.Idle

            // The gallery button's end sits Spacing.spacingXxl before the shutter's start. Linking
            // its top and bottom to the shutter's centres it vertically on the shutter.
            ocrButtonWithIcon(modifier = Modifier.constrainAs(galleryRef) {
                end.linkTo(primaryButtonRef.start, Spacing.spacingXxl)
                top.linkTo(primaryButtonRef.top)
                bottom.linkTo(primaryButtonRef.bottom)
            }.maestroTag(MobileTranslatorMaestroId.OCR.GalleryButton),
                enabled = flashlightAvailable,
                onClick = {
                    onEvent(OnGalleryOpened)
                    galleryOcr.start()
                },
                icon = galleryButtonLabel)

            // The shutter is enabled in the Idle state whatever ocrSupport is. On click,
            // ImageRequested is sent first; startSession is then given TakePictureError and the
            // OnImage constructor, and the function it returns is invoked at once.
            TakePictureButton(
                modifier = Modifier
                    .size(72.dp)
                    .constrainAs(primaryButtonRef) {
                        // Only the horizontal position is constrained here; the vertical one is
                        // left open.
                        centerHorizontallyTo(parent)
                    }
                    .maestroTag(MobileTranslatorMaestroId.OCR.TakePictureButton),
                enabled = state is FlashlightState.Idle,
                onClick = {
                    onEvent(ImageRequested)
                    takePicture.startSession(
                        TakePictureError,
                        ::OnImage,
                    )()
                },
            )

            // When the flashlight is unsupported the button is left out entirely rather than shown
            // disabled. Its icon shows ON only for ToggleState.ON; any other supported state shows
            // the off icon.
            if (state.flashlight != ToggleState.UNSUPPORTED) {
                // Mirrors the gallery button: it is placed Spacing.spacingXxl after the shutter's
                // end and aligned vertically on it.
                ocrButtonWithIcon(modifier = Modifier.constrainAs(flashlightRef) {
                    start.linkTo(primaryButtonRef.end, Spacing.spacingXxl)
                    top.linkTo(primaryButtonRef.top)
                    bottom.linkTo(primaryButtonRef.bottom)
                }.maestroTag(MobileTranslatorMaestroId.OCR.FlashlightButton),
                    onClick = onEvent.constant(ToggleFlashlight),
                    icon = if (state.flashlight == ToggleState.ON) AppIcon.onIcon else AppIcon.offIcon)
            }
        }
    }
}

/**
 * A round, empty button whose only visual detail is the ring cut into it.
 */
@Composable
private fun TakePictureButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val contentDescription = stringResource(R.string.take_picture_content_description)
    val actionLabel = stringResource(R.string.take_picture_action_label)
    // When disabled, the button's background switches from light gray to DisabledButtonColor.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.LightGray,
        disabledBackgroundColor = DisabledButtonColor,
    )

    Button(
        onClick = onClick,
        modifier = modifier
            .semantics {
                this.contentDescription = contentDescription
                // This adds an accessibility click action carrying actionLabel. It runs the same
                // onClick as the button and returns true to report the action as handled.
                onClick(label = actionLabel, action = {
                    onClick()
                    true
                })
            }
            // Cuts a transparent ring into the button
            .drawWithContent {
                // The content is drawn first so that the clearing stroke removes pixels that are
                // already painted.
                drawContent()
                // With the 72dp size, minDimension is 72dp and the radius is 36 − 4 = 32dp. The
                // 3dp stroke is centred on that radius, so the ring spans 30.5dp to 33.5dp from
                // the centre.
                drawCircle(
                    color = Color.Black,
                    radius = size.minDimension / 2f - 4.dp.toPx(),
                    style = Stroke(width = 3.dp.toPx()),
                    blendMode = BlendMode.Clear,
                )
            },
        enabled = enabled,
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    ) {
    }
}
