/*
 * Builds ConversationFeatureImpl instances from injected providers plus a navigation channel
 * supplied by the caller. The instance method resolves each Provider with get() at call time and
 * hands the results to the static companion builder, which also serves callers that already hold
 * the dependencies; the companion create only wraps the three providers into a factory.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class ConversationFeatureFactory(
    private val conversationManager: Provider<ConversationUseCase>,
    private val settingsProvider: Provider<DataStoreProvider<ConversationSettings>>,
    private val tracker: Provider<PageTracker>,
) {
    fun createConversationFeature(
        navigationChannel:  Channel<SystemAction>
    ): ConversationFeatureImpl {
        // Each call asks all three providers again, so whether features share a use case, settings
        // provider or tracker depends on how those providers are scoped.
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
            conversationManager: Provider<ConversationUseCase>,
            settingsProvider: Provider<DataStoreProvider<ConversationSettings>>,
            tracker: Provider<PageTracker>
        ): ConversationFeatureFactory {
            return ConversationFeatureFactory(
                conversationManager, settingsProvider, tracker
            )
        }

        fun createConversationFeature(
            conversationManager: ConversationUseCase,
            settingsProvider: DataStoreProvider<ConversationSettings>,
            tracker: PageTracker,
            navigationChannel:  Channel<SystemAction>
        ): ConversationFeatureImpl {
            // The channel is passed through unchanged, so the feature's events are read from the
            // same channel the caller owns.
            return ConversationFeatureImpl(
                conversationManager, settingsProvider, tracker,
                navigationChannel
            )
        }

    }
}
