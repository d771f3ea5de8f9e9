/*
 * Builds ConversationSystem instances from four Provider handles plus a SystemAction channel given
 * by the caller. provide resolves each Provider with get() at call time and hands the results,
 * together with the channel, to createDelegate. createDelegate then calls the ConversationSystem
 * constructor.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import transcription.TranscriptionService

/**
 * Providers are held, not instances, so resolution is deferred until provide runs.
 */
class DelegateFactory(
    private val conversationManager: Provider<ConversationUseCase>,
    private val transcribeRecordedAudioUseCase: Provider<TranscriptionService>,
    private val tracker: Provider<PageTracker>,
    private val settingsProvider: Provider<ConversationSettingsProvider>
) {
    companion object {
        /**
         * JvmStatic exposes this as a static method, so Java callers can build the factory without
         * the companion.
         */
        @JvmStatic
        fun create(
            conversationManager: Provider<ConversationUseCase>,
            transcribeRecordedAudioUseCase: Provider<TranscriptionService>,
            tracker: Provider<PageTracker>,
            settingsProvider: Provider<ConversationSettingsProvider>
        ) = DelegateFactory(
            conversationManager,
            transcribeRecordedAudioUseCase,
            tracker,
            settingsProvider
        )

        /**
         * Arguments are passed positionally in the constructor's order, and every parameter has a
         * distinct type, so a misordered argument fails to compile.
         */
        fun createDelegate(
            conversationManager: ConversationUseCase,
            transcribeRecordedAudioUseCase: TranscriptionService,
            tracker: PageTracker,
            settingsProvider: ConversationSettingsProvider,
            navigationChannel: Channel<SystemAction>
        ) = ConversationSystem(
            conversationManager,
            transcribeRecordedAudioUseCase,
            tracker,
            settingsProvider,
            navigationChannel
        )
    }

    /**
     * Nothing is cached here, so each call constructs a new ConversationSystem bound to the given
     * channel.
     */
    fun provide(
        navigationChannel: Channel<SystemAction>
    ): ConversationSystem = createDelegate(
        conversationManager.get(),
        transcribeRecordedAudioUseCase.get(),
        tracker.get(),
        settingsProvider.get(),
        navigationChannel
    )
}
