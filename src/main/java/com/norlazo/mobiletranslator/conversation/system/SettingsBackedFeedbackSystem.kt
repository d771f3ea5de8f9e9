/*
 * Supplies the settings provider that ConversationFeedbackSpec reads for its initial state and
 * subscription, and adds nothing else.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class SettingsBackedFeedbackSystem(override val settingsProvider: DataStoreProvider<ConversationSettings>): ConversationFeedbackSpec
