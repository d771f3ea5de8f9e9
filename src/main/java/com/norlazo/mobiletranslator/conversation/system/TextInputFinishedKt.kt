package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ActiveInput
import com.norlazo.mobiletranslator.conversation.model.ConversationState

/**
 * Null only while text input is active. Idle and voice both give TextInputFinished, so each such
 * state clears the field again.
 */
internal fun ConversationState.textInputDone(): TextInputCardSystem.Event.TextInputFinished? {
   return if (side is ActiveInput.Text) {
        null
    } else {
        TextInputCardSystem.Event.TextInputFinished
    }
}
