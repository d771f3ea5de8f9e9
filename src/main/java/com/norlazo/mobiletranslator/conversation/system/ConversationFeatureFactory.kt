package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationManager
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import settings.SettingsProvider

/**
 * Holds providers instead of instances, so dependencies are resolved only when a feature is
 * created.
 */
class ConversationFeatureFactory(
    private val conversationManager: Provider<ConversationManager>,
    private val settingsProvider: Provider<SettingsProvider<ConversationSettings>>,
    private val tracker: Provider<PageTracker>,
) {
    /**
     * Each call resolves all three providers again, so every new feature gets the instances those
     * providers return at that time.
     */
    fun createConversationFeature(
        navigationChannel:  Channel<SystemAction>
    ): ConversationFeatureImpl {
        return createConversationFeature(
            conversationManager.get(),
            settingsProvider.get(),
            tracker.get(),
            navigationChannel
        )
    }

    companion object {

        @JvmStatic
        fun create(
            conversationManager: Provider<ConversationManager>,
            settingsProvider: Provider<SettingsProvider<ConversationSettings>>,
            tracker: Provider<PageTracker>
        ): ConversationFeatureFactory {
            return ConversationFeatureFactory(
                conversationManager, settingsProvider, tracker
            )
        }

        /**
         * Variant that takes no providers, for callers that already hold the resolved
         * dependencies.
         */
        fun createConversationFeature(
            conversationManager: ConversationManager,
            settingsProvider: SettingsProvider<ConversationSettings>,
            tracker: PageTracker,
            navigationChannel:  Channel<SystemAction>
        ): ConversationFeatureImpl {
            return ConversationFeatureImpl(
                conversationManager, settingsProvider, tracker,
                navigationChannel
            )
        }

    }
}
