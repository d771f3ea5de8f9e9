/*
 * Default TextInputCardSystem. It only supplies the conversation use case.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase

class DefaultTextInputCardSystem(
    override val conversationManager: ConversationUseCase,
) : TextInputCardSystem
