/*
 * Maps conversation state to the event that clears the text input card.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem

internal fun ConversationSystem.State.textInputDone(): TextInputCardSystem.Event.TextInputFinished? {
   // Text input gives null. Idle or Voice gives TextInputFinished, so a repeated non-text state
   // resends the event.
   return if (inputState is ConversationState.Text) {
        null
    } else {
        TextInputCardSystem.Event.TextInputFinished
    }
}
