/*
 * Derives the header's enabled flag from the conversation use case, which is true only for an Idle
 * input state. observeHeaderState turns every use case emission into a ConversationStateChanged
 * event.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature.ConversationFeatureEvent
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun ConversationSystem.State.isEnabledState(): Boolean {
    return inputState is ConversationState.Idle
}

fun ConversationUseCase.observeHeaderState(): Flow<ConversationFeatureEvent> {
    return subscribe().map {
        // Events compare by isEnabled, so two Idle states in a row emit one event.
        ConversationFeatureEvent.ConversationStateChanged(it.isEnabledState())
    }.distinctUntilChanged()
}
