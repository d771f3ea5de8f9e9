/*
 * Builds ConversationLanguageSelectorSystemImpl instances by hand from two Providers, taking the
 * participant and navigation channel per call. The static create wraps the providers in a factory
 * instance. The instance's createSystem resolves both providers on each call. It then passes the
 * results, together with the per-call arguments, to the static createSystem, which calls the
 * constructor directly.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.service.ConversationParticipantService
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider

class ConversationLanguageSelectorBottomSheetFactory {

    companion object {
        @JvmStatic
        fun create(
            serviceFactory: Provider<ConversationParticipantService.ParticipantServiceFactory>,
            tracker: Provider<PageTracker>,
        ): ConversationLanguageSelectorBottomSheetFactory =
            ConversationLanguageSelectorBottomSheetFactory(serviceFactory, tracker)

        /**
         * Builds the system without any lookup, so all four arguments must already be resolved.
         */
        fun createSystem(
            serviceFactory: ConversationParticipantService.ParticipantServiceFactory,
            tracker: PageTracker,
            participant: Participant.ParticipantIdentifier,
            navigationChannel: Channel<SystemAction>,
        ): ConversationLanguageSelectorSystemImpl = ConversationLanguageSelectorSystemImpl(
            serviceFactory = serviceFactory,
            tracker = tracker,
            participant = participant,
            navigationChannel = navigationChannel,
        )
    }

    /**
     * Held as Providers rather than values, so each createSystem call gets whatever instance the
     * provider returns at that moment.
     */
    private val serviceFactory: Provider<ConversationParticipantService.ParticipantServiceFactory>
    private val tracker: Provider<PageTracker>

    constructor(
        serviceFactory: Provider<ConversationParticipantService.ParticipantServiceFactory>,
        tracker: Provider<PageTracker>,
    ) {
        this.serviceFactory = serviceFactory
        this.tracker = tracker
    }

    fun createSystem(
        participant: Participant.ParticipantIdentifier,
        navigationChannel: Channel<SystemAction>,
    ): ConversationLanguageSelectorSystemImpl = Companion.createSystem(
        serviceFactory = serviceFactory.get(),
        tracker = tracker.get(),
        participant = participant,
        navigationChannel = navigationChannel,
    )
}
