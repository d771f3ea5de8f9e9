/*
 * Renders an information panel, at most 360dp wide, as a column: a heading row with an optional
 * icon, then optional body text, then an optional action slot. A non-null title becomes the h4
 * heading and text moves to the body; with no title, text fills the heading row in body1 style and
 * no body is drawn. Body and action are indented to align with the heading text.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

@Composable
fun InfoBox(
    text: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    allowContentToScroll: Boolean = true,
    icon: AppIcon? = null,
    action: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .widthIn(max = 360.dp),
    ) {

        TextWithAlignedIcon(
            text = title ?: text,
            style = if (title != null) MaterialTheme.typography.h4 else MaterialTheme.typography.body1,
            icon = icon,
        )
        // Equals icon width plus small spacing, so body and action line up under the heading text
        // rather than under the icon.
        val infoBoxStartPadding = if (icon == null) 0.dp else Dimens.iconSize + Spacing.spacingS
        if (title != null) {
            Text(
                modifier = Modifier
                    .padding(start = infoBoxStartPadding, top = Spacing.spacingS)
                    .then(if (allowContentToScroll) {
                        // Weight without fill caps the body at the Column's leftover height, so
                        // long text scrolls instead of pushing the action out.
                        Modifier.verticalScroll(rememberScrollState()).weight(1f, false)
                    } else {
                       Modifier
                    }),
                text = text,
                style = MaterialTheme.typography.body1,
            )
        }
        if (action != null) {
            Box(
                modifier = Modifier
                    .padding(start = infoBoxStartPadding, top = Spacing.spacingM),
            ) {
                action()
            }
        }
    }
}
