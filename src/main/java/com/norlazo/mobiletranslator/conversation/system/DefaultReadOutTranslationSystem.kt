/*
 * Supplies the conversation use case and settings provider that the default reduce, initial-state
 * and subscription members of ReadOutTranslationSystem rely on.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class DefaultReadOutTranslationSystem(
    override val conversationManager: ConversationUseCase,
    override val settingsProvider: DataStoreProvider<ConversationSettings>,
) : ReadOutTranslationSystem
