package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the DefaultTextInputCardSystem to the DiModule graph through getTextInputCardSystem.
 */
public interface ConversationUiComponent extends DiModule {
    DefaultTextInputCardSystem getTextInputCardSystem();
}
