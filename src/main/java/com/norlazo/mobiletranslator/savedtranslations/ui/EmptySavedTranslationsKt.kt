/*
 * Draws an empty-state panel with a heading, a description and optional action buttons inside a
 * Box. The String overload wraps its description in an AnnotatedString and hands everything to the
 * AnnotatedString overload, which does all the layout. Where the inner column sits, and how wide
 * it may grow, depends on DeviceConfiguration.isTablet, so the same call gives a centred narrow
 * block on tablets and a start-aligned block elsewhere.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import androidx.compose.ui.unit.dp

@Composable
fun EmptySavedTranslations(
    title: String,
    description: AnnotatedString,
    modifier: Modifier = Modifier,
    buttons: (@Composable ColumnScope.() -> Unit)? = null
) {
    Box(
        modifier = modifier
    ) {
        Column(
            // On tablets the content is centered and limited in width
            modifier = if (DeviceConfiguration.isTablet) {
                Modifier
                    .padding(Spacing.spacingL)
                    .widthIn(max = 280.dp)
                    .align(Alignment.Center)
            } else {
                // On non-tablet devices there is no width cap; the column is centred vertically
                // against the start edge of the Box.
                Modifier
                    .padding(Spacing.spacingL)
                    .align(Alignment.CenterStart)
            },
            verticalArrangement = Arrangement.spacedBy(Spacing.spacingM),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h4
            )
            Text(
                text = description,
                style = MaterialTheme.typography.body2
            )
            // The buttons get an extra spacingL of top padding on top of the spacedBy(spacingM)
            // gap, which sets them apart from the text; a null slot adds nothing.
            if (buttons != null) {
                Column(
                    modifier = Modifier
                        .padding(top = Spacing.spacingL)
                ) {
                    buttons()
                }
            }
        }
    }
}

@Composable
fun EmptySavedTranslations(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    buttons: @Composable ColumnScope.() -> Unit = {}
) {
    // This overload defaults buttons to an empty lambda rather than null, so the delegated call
    // always emits the padded inner Column, even when the caller gives no buttons.
    EmptySavedTranslations(
        title = title,
        description = AnnotatedString(description),
        modifier = modifier,
        buttons = buttons
    )
}
