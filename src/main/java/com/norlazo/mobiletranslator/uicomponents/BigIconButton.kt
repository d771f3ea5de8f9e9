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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.model.ButtonModel

enum class BigIconButtonSize(val size: Dp) {
    BIG(72.dp),
}

/**
 * The disc has the size's diameter and [color]; the icon sits in its centre and runs the button's
 * onClick.
 */
@Composable
fun BigIconButton(
    button: ButtonModel.Icon,
    size: BigIconButtonSize,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(size.size).background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(onClick = button.onClick, modifier = button.modifier) {
            button.icon.Composable()
        }
    }
}
