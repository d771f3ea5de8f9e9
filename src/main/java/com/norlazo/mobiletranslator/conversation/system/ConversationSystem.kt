/*
 * Wraps the conversation use case, transcription service, page tracker and settings provider as a
 * VoiceInputSystem. The SystemAction channel is not taken from the graph: assisted injection makes
 * the caller supply it at creation time.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import transcription.TranscriptionService

class ConversationSystem
@AssistedInject
constructor(
    override val conversationUseCase: ConversationUseCase,
    override val transcriptionService: TranscriptionService,
    override val tracker: PageTracker,
    override val conversationSettingsProvider: ConversationSettingsProvider,
    @Assisted override val events: Channel<SystemAction>
) : VoiceInputSystem {
    @AssistedFactory
    interface Factory {
        /**
         * The argument becomes the events channel, so each created system sends its actions to
         * whichever channel the caller passes here.
         */
        fun create(navigationChannel: Channel<SystemAction>): ConversationSystem
    }
}
