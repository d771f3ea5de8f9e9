package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the DefaultReadOutTranslationSystem to the DiModule graph through getReadOutTranslationSystem.
 */
public interface ConversationSessionComponent extends DiModule {
    DefaultReadOutTranslationSystem getReadOutTranslationSystem();
}
