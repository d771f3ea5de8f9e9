/*
 * Supplies the manager, settings provider and tracker to the conversation settings system; the
 * class has no body, so its reducer, initial state and subscriptions come from the interface's
 * default methods.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker

class ConversationSettingsSystemImpl(
    override val conversationManager: ConversationUseCase,
    override val settingsProvider: ConversationSettingsProvider,
    override val tracker: PageTracker,
) : ConversationSettingsSystem
