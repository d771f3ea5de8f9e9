package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes ConversationSystemImpl2.ConversationSystemFactory to the DiModule graph through
 * getConversationHeaderSystem.
 */
public interface ConversationAudioComponent extends DiModule {
    ConversationSystemImpl2.ConversationSystemFactory getConversationHeaderSystem();
}
