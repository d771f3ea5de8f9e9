package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.ui.ErrorInfoComponent
import com.norlazo.mobiletranslator.conversation.model.ActiveSpeaker
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.ConversationTab
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.system.ConversationNetworkComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem4 as ConversationListSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl3 as ConversationListSystemImpl
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.toLazyListTarget
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.scrollToEnd

/* The conversation's messages, each shown as its input and/or translation depending on the speaker filter */
@Composable
internal fun TextActionsHost.ConversationList(
    conversationMode: ConversationOrientation,
    participant: ActiveSpeaker,
    isInteractionEnabled: Boolean,
    contentPadding: PaddingValues,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    Component(
        conversationMode.toString() + participant.speaker?.name.orEmpty(),
        ConversationListSystem.State::class,
        ConversationListSystem.ConversationEvent::class,
        {
            ComponentHolder.get(
                getParcelable(),
                ConversationListSystemImpl::class.java,
                ConversationNetworkComponent::getApiClient,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(Spacing.spacingM),
        ) {
            items(state.conversationHistory, key = { it.index }) { message ->
                val style = resolveCardStyle(participant, message.participant)
                ConversationListItemContainer(message.participant, style) {
                    if (style != ConversationTab.Translation) {
                        InputBox(message.participant.language) {
                            Text(message.inputText, style = MaterialTheme.typography.body1)
                        }
                    }
                    if (style != ConversationTab.Input && message.translation != null) {
                        TranslationBox {
                            Text(message.translation, style = MaterialTheme.typography.body1)
                        }
                    }
                    // A failed message shows its error where its input is shown; a translation error that can be
                    // retried offers the retry, which sends every retryable message to translation again.
                    val error = message.error
                    if (error != null && style != ConversationTab.Translation) {
                        ErrorInfoComponent(
                            errorMessageData = error.errorMessageData(isRetryable = message == state.lastEntry),
                            allowContentToScroll = false,
                            onRetry = onEvent.constant(ConversationListSystem.ConversationEvent.RetryTranslations),
                        )
                    }
                }
            }
            // The ongoing input follows the messages: a voice card, styled like a message for each
            // side, or the text field, shown only where the typing participant's input is shown.
            when (val inputState = state.conversationInputState) {
                is ConversationState.Voice -> item(key = "voiceInput") {
                    VoiceInputCard(lazyListState, participantFilter = participant)
                }
                is ConversationState.Text ->
                    if (resolveCardStyle(participant, inputState.participant) != ConversationTab.Translation) {
                        item(key = "textInput") {
                            // The field scrolls within the list as the item after the last message.
                            TextInputCard(
                                inputState.participant,
                                lazyListState.toLazyListTarget(state.conversationHistory.size),
                            )
                        }
                    }
                ConversationState.Idle -> Unit
            }
        }
        // New messages scroll the list to its end.
        LaunchedEffect(state.conversationHistory.size) {
            lazyListState.scrollToEnd()
        }
    }
}

/* Without a speaker every card shows everything; otherwise the speaker sees its input and the other side the translation */
internal fun resolveCardStyle(participantFilter: ActiveSpeaker, participant: Participant): ConversationTab =
    when {
        participantFilter.isSpeaker(participant) -> ConversationTab.Input
        participantFilter.isOpponent(participant) -> ConversationTab.Translation
        else -> ConversationTab.Everything
    }
