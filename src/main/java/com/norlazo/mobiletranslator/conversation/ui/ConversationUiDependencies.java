/*
 * Lets the DiModule graph hand out a ConversationLanguageSelectorSystemImpl.Factory through its
 * single getter.
 */
package com.norlazo.mobiletranslator.conversation.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ConversationUiDependencies extends DiModule {

    ConversationLanguageSelectorSystemImpl.Factory getConversationLanguageSelectorSystem();
}
