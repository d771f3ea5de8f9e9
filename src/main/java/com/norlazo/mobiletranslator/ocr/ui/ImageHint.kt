/*
 * Draws a translucent black label that shows one string resource, centred, at least 40 dp tall and
 * cut to two lines with an ellipsis. It takes clicks only when a callback is passed; otherwise it
 * is static.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.surfaceContentColor

@Composable
fun ImageHint(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Half-opaque black, so whatever is drawn behind the hint stays partly visible.
    val backgroundColor = Color.Black.copy(alpha = 0.5f)

    // Clip comes before the optional clickable, so press feedback stays inside the rounded shape;
    // a null onClick chains an empty Modifier and the surface takes no clicks.
    Surface(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .then(
                if (onClick != null) {
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            ),
        color = backgroundColor,
        elevation = 0.dp,
    ) {
        // The minimum height gives one-line hints a 40 dp floor, while two-line text can make the
        // box taller.
        Box(
            modifier = Modifier
                .heightIn(min = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .padding(Spacing.spacingM, Spacing.spacingS),
                color = MaterialTheme.colors.surfaceContentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
