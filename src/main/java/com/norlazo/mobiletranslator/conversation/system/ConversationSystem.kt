package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import transcription.TranscribeRecordedAudioUseCase

/**
 * The navigation channel is passed in by the caller at creation, while the other dependencies come
 * from injection.
 */
class ConversationSystem
@AssistedInject
constructor(
    override val conversationManager: ConversationUseCase,
    override val transcribeRecordedAudioUseCase: TranscribeRecordedAudioUseCase,
    override val tracker: PageTracker,
    override val settingsProvider: SettingsProvider,
    @Assisted override val navigationChannel: Channel<VoiceInputSystem.Event>
) : VoiceInputSystem {
    // Callers obtain instances through this factory because the channel cannot be injected.
    @AssistedFactory
    interface Factory {
        fun create(navigationChannel: Channel<VoiceInputSystem.Event>): ConversationSystem
    }
}
