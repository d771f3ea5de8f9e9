/*
 * Default LanguageNotSupportedSystem. It only supplies the conversation use case and the settings
 * provider that the interface's reducer and subscription use.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase

class DefaultLanguageNotSupportedSystem(
    override val conversationManager: ConversationUseCase,
    override val settingsProvider: ConversationSettingsProvider,
) : LanguageNotSupportedSystem
