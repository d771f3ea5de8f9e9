package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the ConversationSystemImpl4 instance to the DiModule graph through getDatabase.
 */
public interface ConversationStorageComponent extends DiModule {
    ConversationSystemImpl4 getDatabase();
}
