/*
 * Supplies the ConversationUseCase and PageTracker that ConversationFeedback needs, and adds no
 * code of its own.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker

class ConversationManagerFeedbackSystem(
    override val conversationManager: ConversationUseCase,
    override val tracker: PageTracker
) : ConversationFeedback
