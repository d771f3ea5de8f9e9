package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the DefaultLanguageNotSupportedSystem to the DiModule graph through getLanguageNotSupportedSystem.
 */
public interface ConversationRecorderComponent extends DiModule {
    DefaultLanguageNotSupportedSystem getLanguageNotSupportedSystem();
}
