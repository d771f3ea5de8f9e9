// A system that reads the conversation settings.
package com.norlazo.mobiletranslator.conversation.provider

interface SettingsAware {
    val conversationSettingsProvider: ConversationSettingsProvider
}
