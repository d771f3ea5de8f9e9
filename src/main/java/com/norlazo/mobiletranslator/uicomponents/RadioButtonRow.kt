/*
 * Shows one selectable option as a radio button followed by its label, in a full-width row whose
 * height is the touch-target size. The row and the button both call the same onClick, so a tap
 * anywhere in the row has the same effect. Selection is not stored here: the caller passes it in
 * on every composition and must update it in onClick.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor
import com.norlazo.mobiletranslator.uicomponents.theme.unselectedItemColor

/**
 * A row that combines a RadioButton and a Text
 */
@Composable
fun RadioButtonRow(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and clickable is added last after
    // fillMaxWidth and height. This makes the whole row, label included, one tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.touchTargetSize)
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button gets the same onClick so a tap on the circle itself is not lost. Its colours
        // come from the theme's selected and unselected item colours.
        RadioButton(
            modifier = Modifier.padding(start = Spacing.spacingS),
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.selectedItemColor,
                unselectedColor = MaterialTheme.colors.unselectedItemColor
            )
        )
        // The end padding keeps the label off the row's trailing edge.
        Text(
            modifier = Modifier
                .padding(end = Spacing.spacingS),
            text = text,
            style = MaterialTheme.typography.body1
        )
    }
}
