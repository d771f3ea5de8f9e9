package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the ConversationSettingsSystemImpl instance to the DiModule graph through getConversationMenuSystem.
 */
public interface ConversationStorageComponent extends DiModule {
    ConversationSettingsSystemImpl getConversationMenuSystem();
}
