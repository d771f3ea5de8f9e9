/*
 * Implements ConversationFeature by holding the use case, settings provider, tracker and
 * navigation channel, and forwarding the initial state, reduction and subscriptions to
 * ConversationFeatureHelpers with itself as the feature argument. The helpers therefore reach its
 * dependencies through the interface properties.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature.ConversationFeatureEvent
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature.State
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class ConversationFeatureImpl(
    override val conversationManager: ConversationUseCase,
    override val settingsProvider: DataStoreProvider<ConversationSettings>,
    override val tracker: PageTracker,
    private val navigationChannel: Channel<SystemAction>,
) : ConversationFeature {

    /**
     * Returns the constructor's channel itself, so events and the caller's navigation channel are
     * one object.
     */
    override val events: Channel<SystemAction>
        get() {
            return navigationChannel
        }

    override fun initialState(): State {
        return with(ConversationFeature.ConversationFeatureHelpers) {
            createState(
                this@ConversationFeatureImpl,
            )
        }
    }

    override fun State.reduce(
        event: ConversationFeatureEvent
    ): StateWithSideEffect<State> {
        return with(ConversationFeature.ConversationFeatureHelpers) {
            // Inside with, this three-argument call resolves to the helper's reduce rather than to
            // this member extension, because the parameter counts differ; this@reduce is the State
            // receiver.
            reduce(
                this@ConversationFeatureImpl,
                this@reduce,
                event
            )
        }
    }

    override fun State.subscriptions(): Set<EffectFlow> {
        return with(ConversationFeature.ConversationFeatureHelpers) {
            createSubscriptions(
                this@ConversationFeatureImpl,
                this@subscriptions,
            )
        }
    }

    /**
     * Implemented by ConversationFeatureFactoryProvider, which lets the channel be supplied when
     * the feature is created rather than injected.
     */
    interface Factory {
        fun create(
            navigationChannel: Channel<SystemAction>
        ): ConversationFeatureImpl
    }
}
