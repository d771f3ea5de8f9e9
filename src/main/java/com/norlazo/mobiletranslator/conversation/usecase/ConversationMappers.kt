/*
 * Maps conversation events and messages into analytics UI events and into translation-result
 * events, taking the session id and the step index from the caller.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import analytics.mapper.UiEvent
import app.jalletor.TranslationResponse
import com.norlazo.mobiletranslator.conversation.model.ConversationError
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.toConversationParticipant
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.MessageTranslated
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.successOrNull

internal fun ConversationSystem.Event.MessageTranslated.toSessionEvent(sessionId: String): UiEvent.ConversationEvent.TextInputDone? {
    // A message without a translation produces no analytics event; the null return tells the
    // caller to skip tracking.
    val translatedMessage = message.translation ?: return null
    // Counts are String lengths in UTF-16 units: input "Hallo" translated to "Hello" gives 5 and
    // 5.
    return UiEvent.ConversationEvent.TextInputDone(
        conversationParticipant = message.participant.toConversationParticipant(),
        inputLanguage = message.participant.language,
        translatedTo = message.translateTo,
        inputCharacterCount = message.inputText.length,
        translationCharacterCount = translatedMessage.length,
        conversationStep = message.index,
        conversationId = sessionId
    )
}

/**
 * Every field comes from the voice state and the arguments, not from the event receiver; the step
 * index is passed in rather than read from a message.
 */
internal fun ConversationSystem.Event.VoiceInputDone.toVoiceEvent(voiceInputState: ConversationState.Voice, messageIndex: Int, sessionId: String)=
    with(voiceInputState) {
        UiEvent.ConversationEvent.VoiceInputDone(
            conversationParticipant = participant.toConversationParticipant(),
            inputLanguage = participant.language,
            translatedTo = voiceInputState.translateTo,
            audioInputLengthInSec = audioInputLengthInSec,
            inputCharacterCount = transcription.length,
            translationCharacterCount = translation.length,
            conversationStep = messageIndex,
            conversationId = sessionId
        )
    }

internal fun ConversationHistory.Message.toTranslationState(
    translation: Result<TranslationResponse, ApiError>
): MessageTranslated {
    val translatedText = translation.successOrNull()?.translated
    // Exactly one of translation and error ends up set: Success gives text and no error, while
    // Error gives null text and wraps the ApiError in a TranslationError.
    val error = when (translation) {
        is Result.Error -> ConversationError.TranslationError(translation.error)
        is Result.Success -> null
    }
    // The copy clears loadTranslation in both branches, so a failed translation also leaves the
    // loading state.
    return MessageTranslated(copy(translation = translatedText, error = error, loadTranslation = false))
}
