package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProvider

/**
 * Only supplies the settings provider, and all state and subscription logic comes from
 * ConversationFeedbackSpec.
 */
class SettingsBackedFeedbackSystem(override val settingsProvider: SettingsProvider<ConversationSettings>): ConversationFeedbackSpec
