package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationScreenSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemComponent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder

/**
 * Gets the conversation screen system from the holder's component through ComponentHolder, typed
 * as ConversationScreenSystemImpl.
 */
internal fun ParcelableHolder.provideScreenSystem(): ConversationScreenSystemImpl =
    ComponentHolder.get(
        component,
        ConversationScreenSystemImpl::class.java,
        ConversationSystemComponent::conversationScreenSystem,
    )
