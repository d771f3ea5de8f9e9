package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes ConversationSystem.Factory to the DiModule graph through getVoiceInputSystem.
 */
public interface ConversationTranslationComponent extends DiModule {
    ConversationSystem.Factory getVoiceInputSystem();
}
