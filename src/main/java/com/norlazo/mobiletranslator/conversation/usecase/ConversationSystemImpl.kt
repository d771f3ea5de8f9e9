/*
 * Supplies the conversation system with its text transformation use case, settings provider and
 * page tracker, all injected; its behaviour comes from the ConversationSystem interface.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Inject
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider

class ConversationSystemImpl @Inject constructor(
    override val textTransformationUseCase: TextTransformationUseCase,
    override val settingsProvider: ConversationSettingsProvider,
    override val tracker: PageTracker
) : ConversationSystem
