package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes ConversationFeatureImpl.Factory to the DiModule graph through getConversationLanguageSelectorHeaderSystem.
 */
public interface ConversationSpeechComponent extends DiModule {
    ConversationFeatureImpl.Factory getConversationLanguageSelectorHeaderSystem();
}
