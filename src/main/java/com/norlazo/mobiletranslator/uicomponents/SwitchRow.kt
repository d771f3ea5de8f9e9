/*
 * Lays out a full-width row at touch-target height that holds a string-resource label and a
 * Material switch. The checked state is hoisted: the row only shows the value it is given and
 * reports toggles through onCheckedChange. Only the switch itself reacts to taps, not the label.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Grey200
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.checkedThumbColor
import com.norlazo.mobiletranslator.uicomponents.theme.checkedTrackColor

@Composable
fun SwitchRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    switchModifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.body1
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.touchTargetSize),
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingL),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(text),
            modifier = Modifier.weight(1f),
            style = textStyle
        )
        // Both track alphas are set to 1f, so the track colors are drawn at full opacity rather
        // than blended with the default track transparency.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = switchModifier,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.checkedThumbColor,
                checkedTrackColor = MaterialTheme.colors.checkedTrackColor,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Grey200,
                uncheckedTrackAlpha = 1f,
            )
        )
    }
}
