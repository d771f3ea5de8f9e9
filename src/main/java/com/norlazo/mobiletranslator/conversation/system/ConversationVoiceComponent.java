package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes ConversationSystemImpl.Factory to the DiModule graph through getConversationControlSystem.
 */
public interface ConversationVoiceComponent extends DiModule {
    ConversationSystemImpl.Factory getConversationControlSystem();
}
