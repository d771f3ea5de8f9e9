/*
 * Binds ConversationSystem4 to a concrete use case and a DataStore-backed settings provider, while
 * all state, reduction and subscription logic comes from the interface.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class ConversationSystemImpl3(
    override val conversationManager: ConversationUseCase,
    override val settingsProvider: DataStoreProvider<ConversationSettings>,
) : ConversationSystem4
