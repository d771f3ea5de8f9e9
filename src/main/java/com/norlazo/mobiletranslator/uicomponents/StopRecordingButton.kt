/*
 * Shows a big round stop button on the stop-recording background, with the stop style's icon
 * tinted white. The icon's own onClick and the outer clickable both call stopRecording. The outer
 * one also carries a string resource as its accessibility click label.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.model.ButtonModel
import com.norlazo.mobiletranslator.uicomponents.theme.ButtonStyles
import com.norlazo.mobiletranslator.uicomponents.theme.stopRecordingBackground
import resources.Strings

@Composable
fun StopRecordingButton(
    modifier: Modifier = Modifier,
    stopRecording: () -> Unit
) {
    // copy keeps the rest of the stop style and replaces only the tint.
    val buttonStyle = ButtonStyles.stop.copy(
        tintColor = { Color.White }
    )
    val button = ButtonModel.Icon(
        buttonStyle,
        modifier = Modifier.size(32.dp),
        onClick = stopRecording
    )
    BigIconButton(
        button = button,
        size = ButtonSize.BIG,
        color = MaterialTheme.colors.stopRecordingBackground,
        modifier = modifier.clickable(
            onClickLabel = stringResource(Strings.WHITE_OUT_RECORDING_IN_PROGRESS),
            onClick = stopRecording
        )
    )
}
