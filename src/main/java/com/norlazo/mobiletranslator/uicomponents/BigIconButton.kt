// A round icon button on a coloured disc.
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.model.ButtonModel

/**
 * The disc has the button size as its diameter and [color]; the icon sits in its centre and runs
 * the button's onClick.
 */
@Composable
fun BigIconButton(
    button: ButtonModel.Icon,
    size: ButtonSize,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(size.buttonSize).background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(onClick = button.onClick, modifier = button.modifier) {
            button.icon.Composable()
        }
    }
}
