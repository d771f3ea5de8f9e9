/*
 * Builds the framed input areas of the conversation screen. InputBox places a semibold title for
 * the conversation language above caller content, inside a rounded, padded column in the input
 * background color. inputModifier gives a participant's input area that participant's color. Both
 * take their corner radius and minimum height from Dimens.shapes.inputBox, so the two boxes share
 * one outline.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.uicomponents.components.WithContextInLocale
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import app.conversation.theme.inputBackground
import app.conversation.theme.shapes
import app.conversation.theme.participant1Background
import app.conversation.theme.participant2Background
import app.translate.model.SourceLanguage

@Composable
fun InputBox(
    conversationLanguage: SourceLanguage,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // heightIn comes before background so the fill covers at least the minimum height, and padding
    // comes last so the children are inset inside the fill rather than outside it.
    Column(
        modifier = modifier
            .heightIn(min = Dimens.shapes.inputBox.minSize)
            .background(
                color = MaterialTheme.colors.inputBackground,
                shape = RoundedCornerShape(Dimens.shapes.inputBox.cornerRadius)
            )
            .padding(horizontal = Spacing.spacingM, vertical = Spacing.spacingS),
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingM)
    ) {
        // Only the title lookup runs under WithContextInLocale with the conversation language's
        // locale; the content slot below keeps the surrounding context.
        WithContextInLocale(conversationLanguage.locale) {
            Text(
                text = stringResource(conversationLanguage.title),
                modifier = Modifier.padding(top = Spacing.spacingXs),
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        content()
    }
}

@Composable
fun Modifier.inputModifier(participant: Participant): Modifier {
    // This when is used as an expression, so it must cover every identifier: adding a participant
    // kind without a color here fails to compile.
    val backgroundColor = when (participant.identifier) {
        ParticipantIdentifier.Participant1 -> MaterialTheme.colors.participant1Background
        ParticipantIdentifier.Participant2 -> MaterialTheme.colors.participant2Background
    }
    // Unlike in InputBox, background comes before heightIn here, but padding is still last, so
    // spacingM on every side falls inside the colored shape.
    return this
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(Dimens.shapes.inputBox.cornerRadius)
        )
        .heightIn(min = Dimens.shapes.inputBox.minSize)
        .padding(all = Spacing.spacingM)
}
