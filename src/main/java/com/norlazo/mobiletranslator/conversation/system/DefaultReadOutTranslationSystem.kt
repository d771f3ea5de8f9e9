package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationManager
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProvider

/**
 * Supplies only the two dependencies; all behaviour comes from the interface defaults.
 */
class DefaultReadOutTranslationSystem(
    override val conversationManager: ConversationManager,
    override val settingsProvider: SettingsProvider<ConversationSettings>,
) : ReadOutTranslationSystem
