/*
 * Draws the camera screen's top bar as one vertically centred row: a close button at the start, a
 * "take a picture to translate" hint in the middle, and a fixed square spacer at the end. The
 * caller passes in the flashlight state, and that state alone decides whether the hint appears;
 * while permission is being requested the middle stays empty.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import app.ocr.factory.FlashlightScreen
import com.norlazo.mobiletranslator.uicomponents.components.defaultCloseAction
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

@Composable
fun CameraHeader(
    state: FlashlightScreen.FlashlightState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Closing runs the shared default close action, and the back-button tag lets UI tests find
        // this button.
        ocrButtonWithIcon(
            onClick = defaultCloseAction(),
            icon = AppIcon.close,
            modifier =
                Modifier.maestroTag(
                    CommonMaestroId.TopNavigation.BackButton,
                ),
            backgroundSize = 40.dp,
        )

        // Every state other than RequestPermission shows the hint, so any state added later gets
        // the hint too.
        when (state) {
            is FlashlightScreen.FlashlightState.RequestPermission -> {}

            else ->
                ImageHint(
                    modifier =
                        Modifier
                            .maestroTag(MobileTranslatorMaestroId.AlertType.TakeAPictureToTranslate)
                            .padding(
                                horizontal = Spacing.spacingL,
                            ),
                    text = StringKeys.takeAPictureToTranslate,
                )
        }

        // This spacer is app-bar-height in both width and height, so the row always ends with the
        // same fixed gap after the hint.
        Spacer(Modifier.size(Dimens.appBarHeight))
    }
}
