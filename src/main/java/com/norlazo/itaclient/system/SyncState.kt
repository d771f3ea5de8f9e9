package com.norlazo.itaclient.system

import app.annotation.ItaState
import app.annotation.ResultEvent
import albeza.FieldEvent

/**
 * Being sealed, a `when` over these states must handle all five cases or add an else branch.
 */
sealed interface SyncState {
    /**
     * Represents the state of the session if it is currently syncing
     * to the checkpoint.
     *
     * [itaState] represents what the checkpoint state looks like
     */
    data class SyncingCheckpoint(val itaState: ItaState) : SyncState


    /**
     * State representing the sync with the server after we've
     * re-established a connection with the server.
     *
     * [unconfirmedEvents] is the events the client should resend to the server.
     */
    data class SyncingAfterReconnection(
        val unconfirmedEvents: List<FieldEvent>
    ) : SyncState

    /**
     * State that represents the synced state of the active user.
     *
     * The active session is ready to send unconfirmed events to
     * the server
     */
    data object ReadyToSend : SyncState

    /**
     * Active user has sent unconfirmed events to the server,
     * that have not yet been confirmed
     */
    data object WaitingForMessageConfirmation : SyncState

    /**
     * Represents an error state of the session.
     *
     * [itaError] is the error the session reacted to.
     */
    data class Error(val itaError: ResultEvent) : SyncState
}
