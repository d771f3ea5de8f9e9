package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the ConversationManagerFeedbackSystem to the DiModule graph through getConversationScreenSystem.
 */
public interface ConversationNavigationComponent extends DiModule {
    ConversationManagerFeedbackSystem getConversationScreenSystem();
}
