/*
 * Supplies two helpers for translation bubbles, both drawn with the theme's large rounded corners
 * and medium inner spacing. TranslationBox wraps any content in a divider-colored container.
 * translationModifier picks a fill color per participant and adds a thin border.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.uicomponents.theme.AppTheme
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import app.conversation.theme.borderColor
import app.conversation.theme.dividerColor
import app.conversation.theme.mutedColor
import app.conversation.theme.secondaryTextColor

@Composable
fun TranslationBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Background comes before padding, so the color fills the padded area and only the content is
    // inset.
    Box(
        modifier = modifier
            .background(
                color = MaterialTheme.colors.dividerColor,
                shape = RoundedCornerShape(AppTheme.shapes.large),
            )
            .padding(Spacing.spacingM),
    ) {
        content()
    }
}

/**
 * Background and border share one shape, so the border traces the fill, and both span the minimum
 * height and the padding applied after them.
 */
@Composable
fun Modifier.translationModifier(participant: Participant): Modifier =
    background(
        color =
            when (participant.identifier) {
                Participant.ParticipantIdentifier.Participant1 -> MaterialTheme.colors.borderColor
                Participant.ParticipantIdentifier.Participant2 -> MaterialTheme.colors.secondaryTextColor
            },
        shape = RoundedCornerShape(AppTheme.shapes.large),
    ).border(
        width = 1.dp,
        color = MaterialTheme.colors.mutedColor,
        shape = RoundedCornerShape(AppTheme.shapes.large),
    ).heightIn(min = AppTheme.shapes.extraSmall)
        .padding(Spacing.spacingM)
