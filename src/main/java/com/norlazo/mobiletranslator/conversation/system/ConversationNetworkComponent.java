/*
 * Lets the DiModule graph hand out a ConversationSystemImpl3 through one getter.
 */
package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ConversationNetworkComponent extends DiModule {
    ConversationSystemImpl3 getApiClient();
}
