/*
 * Resolves the conversation screen system from ComponentHolder, keyed by this holder's parcelable.
 * The lookup goes through ConversationNavigationComponent's conversationScreenSystem accessor, and
 * ConversationComponent passes the result to Component.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationManagerFeedbackSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationNavigationComponent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder

internal fun ParcelableHolder.provideScreenSystem(): ConversationManagerFeedbackSystem =
    ComponentHolder.get(
        getParcelable(),
        ConversationManagerFeedbackSystem::class.java,
        ConversationNavigationComponent::conversationScreenSystem,
    )
