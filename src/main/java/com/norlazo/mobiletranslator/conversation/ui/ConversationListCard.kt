/*
 * Lays out one conversation list entry as a full-width row, with the caller's content stacked in a
 * column inside it. The row's horizontal placement and side padding come from the active
 * ConversationTab and, for the Everything tab, from the speaking participant. The container's
 * default arrangement and padding parameters call the private tab-based helpers, which fall
 * through to the public participant-based ones only for Everything. Alignment of items inside the
 * column always comes from the participant, whichever tab is shown.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.conversation.model.ConversationTab
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Passing horizontalArrangement or padding explicitly bypasses the tab rules, but the column's
 * alignment still follows the participant.
 */
@Composable
internal fun ConversationListItemContainer(
    participant: Participant,
    conversationCardStyle: ConversationTab,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = conversationCardStyle.horizontalArrangementForStyle(
participant
    ),
    padding: PaddingValues = conversationCardStyle.paddingForStyle(participant),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The modifier parameter is applied to the inner Column, not to this Row, so caller sizing or
    // click handling affects only the content block while the row always fills the width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Spacing.spacingXs),
            horizontalAlignment = participant.alignmentForParticipant(),
        ) {
            content()
        }
    }
}

private fun ConversationTab.horizontalArrangementForStyle(participant: Participant): Arrangement.Horizontal {
    return when (this) {
        ConversationTab.Input -> Arrangement.Start
        ConversationTab.Translation -> Arrangement.End
        // For example, on the Everything tab Participant1 gets End arrangement and an end padding
        // of spacingXl, while its items inside the column are aligned to Start.
        ConversationTab.Everything -> participant.horizontalArrangementForParticipant()
    }
}

fun Participant.alignmentForParticipant(): Alignment.Horizontal = when (identifier) {
    ParticipantIdentifier.Participant1 -> Alignment.Start
    ParticipantIdentifier.Participant2 -> Alignment.End
}


fun Participant.horizontalArrangementForParticipant(): Arrangement.Horizontal =
    when (identifier) {
        ParticipantIdentifier.Participant1 -> Arrangement.End
        ParticipantIdentifier.Participant2 -> Arrangement.Start
    }

fun Participant.paddingForParticipant(): PaddingValues = when (identifier) {
    ParticipantIdentifier.Participant1 -> PaddingValues(end = Spacing.spacingXl)
    ParticipantIdentifier.Participant2 -> PaddingValues(start = Spacing.spacingXl)
}

private fun ConversationTab.paddingForStyle(participant: Participant): PaddingValues {
    return when (this) {
        ConversationTab.Input -> PaddingValues(start = Spacing.spacingXl)
        ConversationTab.Translation -> PaddingValues(end = Spacing.spacingXl)
        ConversationTab.Everything -> participant.paddingForParticipant()
    }
}
