/*
 * Lays out the side-by-side conversation screen as a column, with an animated header on top and a
 * conversation list below it. Only the busy flag in state changes the layout, and it does so by
 * toggling the header. The list gets a fixed mode, participant and interaction setting, plus the
 * optional speech player passed through unchanged.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.conversation.model.ActiveSpeaker
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedback
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

@Composable
fun TextActionsHost.SideBySide(
    state: ConversationFeedback.ConversationSystemState,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The top bar follows the state: it is shown while the conversation is busy.
        val shouldShowTopBar = state.isBusy
        // AnimatedVisibility animates the header in and out when the busy flag flips, so the list
        // below resizes smoothly instead of jumping.
        AnimatedVisibility(
            shouldShowTopBar,
        ) {
            ConversationModeHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = Spacing.spacingM),
            )
        }
        // weight(1f) gives the list whatever column height the header leaves, so its height
        // changes as the header appears or hides.
        ConversationList(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            conversationMode = ConversationOrientation.SideBySide.instance,
            participant = ActiveSpeaker.empty,
            isInteractionEnabled = false,
            contentPadding = PaddingValues(
                start = Spacing.spacingL,
                end = Spacing.spacingL,
                bottom = Spacing.spacingL,
            ),
            ttsManager = ttsManager,
        )
    }
}
