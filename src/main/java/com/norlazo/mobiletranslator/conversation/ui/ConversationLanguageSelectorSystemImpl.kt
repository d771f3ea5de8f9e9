/*
 * Concrete language selector system for one conversation participant, built by Dagger assisted
 * injection. The service factory and page tracker come from the graph. The participant and
 * navigation channel are passed to Factory.create each time a system is built.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.service.ConversationParticipantService
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class ConversationLanguageSelectorSystemImpl
    @AssistedInject
    constructor(
        override val serviceFactory: ConversationParticipantService.ParticipantServiceFactory,
        override val tracker: PageTracker,
        @Assisted override val participant: Participant.ParticipantIdentifier,
        @Assisted private val navigationChannel: Channel<SystemAction>,
    ) : ConversationLanguageSelectorSystemBase() {
        // Dispatched actions go to the channel given at creation, so its creator receives them.
        override val events: Channel<SystemAction>
            get() = navigationChannel

        // Dagger generates an implementation of this interface, and
        // ConversationLanguageSelectorFactoryAdapter also implements it by hand.
        @AssistedFactory
        internal interface Factory {
            fun create(
                participant: Participant.ParticipantIdentifier,
                navigationChannel: Channel<SystemAction>,
            ): ConversationLanguageSelectorSystemImpl
        }
    }
