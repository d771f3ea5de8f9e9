/*
 * Runs a client session with a remote service as a three-state machine: CreateConnection while a
 * session is being opened, Connected while one is open, and Disconnected when no work is
 * outstanding. reduceEvent sends each SessionEvent to the reducer for the current state, and
 * createFlows declares the subscriptions that state needs; those subscriptions feed results back
 * in as more SessionEvents. Local edits become FieldEvents that collect in pendingEvents and are
 * also appended to a Checkpoint, a base state plus the events since it. sendFieldEvents moves one
 * merged batch into sentEvents at a time. A Confirmed response clears that batch, and a Published
 * response rebases server events against both local lists.
 */
package com.norlazo.itaclient.system

import com.norlazo.itaclient.flowfeedback.FeatureSystem
import com.norlazo.itaclient.flowfeedback.model.IgnoreErrors
import com.norlazo.itaclient.flowfeedback.model.InfallibleSubscriptionFactory
import com.norlazo.itaclient.flowfeedback.model.InfallibleSuspendFactory
import com.norlazo.itaclient.flowfeedback.model.LogErrors
import com.norlazo.itaclient.flowfeedback.model.SideEffects
import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffect
import com.norlazo.itaclient.flowfeedback.model.StateWithSideEffects
import com.norlazo.itaclient.flowfeedback.model.Subscription
import com.norlazo.itaclient.flowfeedback.model.nonCancellable
import app.annotation.ChangedBy
import app.annotation.Checkpoint
import app.annotation.EditAction
import app.annotation.InitialTranslatorState
import app.annotation.ResultEvent
import app.annotation.VersionState
import app.annotation.ItaState
import app.annotation.LoginState2
import app.annotation.ProcessingState
import app.annotation.Result
import app.annotation.SessionError
import app.annotation.SessionInfo
import app.annotation.applyEvents
import app.annotation.applyTransformation
import app.annotation.buildFieldChange
import app.annotation.copyAttributesFrom
import app.annotation.createInitialState
import app.annotation.isInternalError
import app.annotation.isInvalidSession
import app.annotation.isMessageValidationFailed
import app.annotation.isRateLimited
import app.annotation.isSuccessful
import app.annotation.mergeAdjacent
import app.annotation.resetFields
import app.annotation.restoreCheckpoint
import app.annotation.toSnapshot
import app.annotation.transformPendingEvents
import app.annotation.withContentSource
import app.annotation.withLoginState
import app.annotation.withSelection
import com.norlazo.itaclient.service.ItaSessionClient
import com.norlazo.itaclient.service.ApiRequestSender
import albeza.EventVersion
import albeza.FieldEvent
import albeza.FieldName
import kotlinx.coroutines.delay
import albeza.BaseDocument
import logging.Logger
import logging.SessionLogMessages
import kotlin.time.Duration.Companion.seconds

/**
 * Implementers supply the service used to open sessions and the logger. The FeatureSystem
 * machinery calls reduceEvent for each event and createFlows for each resulting state.
 */
interface ItaSessionReducer : FeatureSystem<ItaSessionReducer.SessionState, ItaSessionReducer.SessionEvent> {
    /**
     * Used only by createItaStreams, which calls sendWithTokenRefresh to open a session.
     */
    val itaStreamsService: ApiRequestSender
    /**
     * Passed to LogErrors for the error-flow, auth-sync and connection subscriptions, and used
     * directly when a message validation failure is logged.
     */
    val eventLogger: Logger

    /**
     * Applies a local edit. The events produced by applyTransformation are appended to both
     * pendingEvents and the checkpoint, so a later restore replays them. If the edit leaves a
     * ConnectionError on the state, it drops to CreateConnection and records the in-flight
     * sentEvents as unconfirmedSentEvents so the next session can pick them up. Unlike reconnect,
     * this path returns no close effect. Otherwise the state stays Connected and sendFieldEvents
     * tries to send at once.
     */
    fun SessionState.Connected.transformState(
        stateTransformation: EditAction,
    ): StateWithSideEffect<SessionState> {
        val (newItaState, transform) = itaState.applyTransformation(stateTransformation)
        return if (newItaState.error is SessionError.ConnectionError) {
            SessionState.CreateConnection(
                pendingEvents = pendingEvents + transform,
                itaState = newItaState,
                checkpoint = checkpoint.appendEvents(transform),
                previousSessionInfo = sessionInfo.copy(unconfirmedSentEvents = sentEvents),
            ).let { StateWithSideEffects.of(it) }
        } else {
            copy(
                pendingEvents = pendingEvents + transform,
                itaState = newItaState,
                checkpoint = checkpoint.appendEvents(transform)
            ).let { sendFieldEvents(it) }
        }
    }

    /**
     * Every state exposes the current itaState, the local events not yet handed to the server, and
     * a progress indicator.
     */
    sealed interface SessionState {
        val itaState: ItaState
        val pendingEvents: List<FieldEvent>
        val progressState: ProcessingState

        /**
         * retryCount and previousSessionInfo are passed to createItaStreams by createFlows.
         * numFailedConnections counts Error results from handleStreamsInitialized. A null
         * previousSessionInfo makes the next Connected start at a default EventVersion().
         */
        data class CreateConnection(
            override val pendingEvents: List<FieldEvent>,
            override val itaState: ItaState,
            val checkpoint: Checkpoint,
            val previousSessionInfo: SessionInfo? = null,
            val retryCount: Int = 0,
            val numFailedConnections: Int = 0,
        ) : SessionState {
            /**
             * Reports Connecting only while no error is stored on itaState, so a failed attempt
             * shows as Idle.
             */
            override val progressState: ProcessingState
                get() = if (itaState.error == null) ProcessingState.Connecting else ProcessingState.Idle
        }

        /**
         * Holds one open client. sentEvents is the single batch awaiting confirmation, and
         * sendFieldEvents refuses to send while it is non-empty. confirmedEvents is replaced on
         * each Confirmed response and grows with incoming events on each Published response.
         * eventVersion follows the currentVersion of Confirmed and Published responses.
         */
        data class Connected(
            override val pendingEvents: List<FieldEvent>,
            override val itaState: ItaState,
            override val progressState: ProcessingState,
            val eventVersion: EventVersion,
            val sentEvents: List<FieldEvent>,
            val confirmedEvents: List<FieldEvent>,
            val itaStreams: ItaSessionClient,
            val syncState: SyncState,
            val checkpoint: Checkpoint,
        ) : SessionState {
            /**
             * Overrides the client's eventVersion with the one tracked here, so a reconnection
             * built from this info resumes at the latest version seen.
             */
            val sessionInfo: SessionInfo
                get() = itaStreams.sessionInfo.copy(eventVersion = eventVersion)

            /**
             * False during SyncingCheckpoint, SyncingAfterReconnection and Error. createFlows uses
             * it to gate the auth-token subscription.
             */
            val isSyncing: Boolean
                get() = syncState is SyncState.ReadyToSend ||
                    syncState == SyncState.WaitingForMessageConfirmation
        }

        /**
         * No client is open and createFlows returns no subscriptions. Leaving this state requires
         * SetToState, UpdateLoginState, Reconnect or an edit that produces events.
         */
        data class Disconnected(
            override val itaState: ItaState,
            val previousSessionInfo: SessionInfo?,
        ) : SessionState {
            /**
             * Always empty, because withSessionInfo only chooses this state when nothing is
             * pending or sent.
             */
            override val pendingEvents: List<FieldEvent>
                get() = emptyList()
            override val progressState: ProcessingState
                get() = ProcessingState.Idle
        }
    }

    sealed interface SessionEvent {
        sealed interface StreamsEvent : SessionEvent {
            /**
             * Produced by createItaStreams. On Success the value is cast to ItaSessionClient by
             * handleStreamsInitialized.
             */
            data class ItaStreamsInitialized(val result: Result) : StreamsEvent
        }
        sealed interface ConfirmedEvent : SessionEvent {
            /**
             * Mapped from the client's responseFlow while Connected.
             */
            data class ResponseReceived(val response: VersionState) : ConfirmedEvent

            /**
             * Mapped from the client's errorFlow while Connected.
             */
            data class ErrorReceived(val error: ResultEvent) : ConfirmedEvent

            /**
             * Emitted by the 10-second timer that runs only while a sent batch awaits
             * confirmation.
             */
            data object ConfirmedMessageTimedOut : ConfirmedEvent
        }
        data class UpdateLoginState(val loginState: LoginState2) : SessionEvent
        data class SetToState(val initialTranslatorState: InitialTranslatorState) : SessionEvent
        data class TransformState(val stateTransformation: EditAction) : SessionEvent
        data object Reconnect : SessionEvent
    }

    /**
     * Replaces the open session with a new connection attempt and always attaches a side effect
     * that closes the current client. The branch depends on the stored error.
     */
    fun SessionState.Connected.reconnect(): StateWithSideEffect<SessionState> {
        return when (val error = itaState.error) {
            is SessionError.Generic -> if (error.isMessageValidationFailed()) {
                // restart from the last checkpoint without any pending events
                SessionState.CreateConnection(
                    pendingEvents = listOf(),
                    itaState = checkpoint.itaState.withContentSource(ChangedBy.SERVER).copy(error = null),
                    checkpoint = Checkpoint(
                        itaState = checkpoint.itaState,
                        eventsSinceCheckpointCreation = listOf(),
                    ),
                ).let {
                    // Closes the old client because the new CreateConnection state opens its own.
                    StateWithSideEffects.of(
                        it,
                        SideEffects.oneShot(itaStreams::close)
                    )
                }
            } else {
                // For other Generic errors, local work is kept. In-flight events are handed over
                // as unconfirmed, and the error decides hasSessionEnded. withSelection gets null
                // here, whereas withError passes the error to it.
                SessionState.CreateConnection(
                    pendingEvents = pendingEvents,
                    itaState = itaState.withSelection(null),
                    checkpoint = checkpoint,
                    previousSessionInfo = sessionInfo.copy(
                        unconfirmedSentEvents = sentEvents,
                        hasSessionEnded = error.isSuccessful(),
                    ),
                ).let {
                    StateWithSideEffects.of(
                        it,
                        SideEffects.oneShot(itaStreams::close)
                    )
                }
            }

            else -> {
                // Covers non-Generic errors and a null error. With no error, hasSessionEnded keeps
                // the value already in sessionInfo.
                SessionState.CreateConnection(
                    pendingEvents = pendingEvents,
                    itaState = itaState.withSelection(null),
                    checkpoint = checkpoint,
                    previousSessionInfo = sessionInfo.copy(
                        unconfirmedSentEvents = sentEvents,
                        hasSessionEnded = error?.isSuccessful() ?: sessionInfo.hasSessionEnded,
                    ),
                ).let {
                    StateWithSideEffects.of(
                        it,
                        SideEffects.oneShot(itaStreams::close)
                    )
                }
            }
        }
    }

    /**
     * Stays connected but parks the machine. SyncState.Error is not ReadyToSend, so
     * sendFieldEvents sends nothing. isSyncing is false, so the auth subscription stops. Only a
     * later Initialized response sets ReadyToSend again.
     */
    fun SessionState.Connected.withError(
        error: ResultEvent,
    ): SessionState.Connected = copy(
        itaState = itaState.withSelection(error),
        progressState = ProcessingState.Idle,
        syncState = SyncState.Error(error),
    )

    /**
     * Chooses where to go after the session ends. With no pending or sent events and an Idle
     * progress state, it goes to Disconnected with no unconfirmed events. Otherwise it goes to
     * CreateConnection so the work is resent. Example: pending [] and sent [e1] give
     * CreateConnection with unconfirmedSentEvents [e1]. It returns a bare state, and callers add a
     * close effect if they want one.
     */
    fun SessionState.Connected.withSessionInfo(
        sessionInfo: SessionInfo,
    ): SessionState {
        return if (pendingEvents.isEmpty() && sentEvents.isEmpty() && progressState is ProcessingState.Idle) {
            SessionState.Disconnected(
                itaState = itaState,
                previousSessionInfo = sessionInfo.copy(unconfirmedSentEvents = listOf())
            )
        } else {
            SessionState.CreateConnection(
                pendingEvents = pendingEvents,
                itaState = itaState,
                checkpoint = checkpoint,
                previousSessionInfo = sessionInfo.copy(unconfirmedSentEvents = sentEvents),
            )
        }
    }

    /**
     * Folds one server response into the connected state. Every branch either flushes through
     * sendFieldEvents or returns the new state with no effect.
     */
    fun SessionState.Connected.handleItaResponse(
        itaResponse: VersionState,
    ): StateWithSideEffect<SessionState> {
        return when (itaResponse) {
            is VersionState.Initialized -> {
                // Initialized marks the server side as ready. What happens before sending opens
                // depends on how this session was set up in handleStreamsInitialized.
                val baseState = when (val syncState = this.syncState) {
                    is SyncState.SyncingCheckpoint -> {
                        // restoreCheckpoint rebases the client state onto the state the server
                        // synced back. Its events replace pendingEvents wholesale, so local edits
                        // made since the checkpoint reach the server through them.
                        val (rebasedState, syncEvents) = restoreCheckpoint(
                            stateSyncedBackByIta = syncState.itaState,
                            currentClientState = itaState,
                            checkpoint = checkpoint
                        )
                        copy(
                            itaState = rebasedState,
                            pendingEvents = syncEvents,
                            syncState = SyncState.ReadyToSend
                        )
                    }
                    is SyncState.SyncingAfterReconnection -> {
                        // Events left unconfirmed by the previous session go ahead of newer local
                        // edits, which keeps their original order.
                        copy(
                            pendingEvents = syncState.unconfirmedEvents + pendingEvents,
                            syncState = SyncState.ReadyToSend
                        )
                    }
                    else -> {
                        copy(syncState = SyncState.ReadyToSend)
                    }
                }

                // syncState is now ReadyToSend, so anything pending goes out immediately if
                // nothing is in flight.
                sendFieldEvents(baseState)
            }

            is VersionState.Confirmed -> {
                // The in-flight batch was accepted. It becomes confirmedEvents, replacing the
                // previous list, and clearing sentEvents allows the next batch to go.
                copy(
                    sentEvents = emptyList(),
                    confirmedEvents = sentEvents,
                    itaState = itaState.withSelection(null),
                    eventVersion = itaResponse.currentVersion,
                    syncState = when (val syncState = this.syncState) {
                        // Ending the wait re-enables sending and, in createFlows, stops the
                        // timeout timer.
                        SyncState.WaitingForMessageConfirmation -> {
                            SyncState.ReadyToSend
                        }

                        is SyncState.SyncingAfterReconnection -> {
                            // Clears the carried-over events so the Initialized handler does not
                            // prepend them to pendingEvents a second time.
                            syncState.copy(unconfirmedEvents = emptyList())
                        }

                        else -> {
                            syncState
                        }
                    },
                ).let { sendFieldEvents(it) }
            }

            is VersionState.Published -> {
                // Published carries events produced on the server side.
                when (val syncState = this.syncState) {
                    is SyncState.SyncingCheckpoint -> {
                        // While the checkpoint is still syncing, server events are folded into the
                        // synced-back state instead of the live one. restoreCheckpoint takes them
                        // in when Initialized arrives.
                        copy(
                            syncState = syncState.copy(
                                itaState = syncState.itaState.applyEvents(itaResponse.events, ChangedBy.SERVER)
                            ),
                            eventVersion = itaResponse.currentVersion,
                        ).let { StateWithSideEffects.of(it) }
                    }
                    else -> {
                        // Transforms the incoming, in-flight and pending lists against each other
                        // and returns all three adjusted. The adjusted in-flight and pending lists
                        // replace the stored ones.
                        val (adjustedIncoming, adjustedUnconfirmed, adjustedOutgoing) = transformPendingEvents(
                            itaResponse.events,
                            sentEvents,
                            pendingEvents
                        )

                        // Wrapped as a Result so applySyncResult can pass it on as
                        // EditAction.ApplyServerEvents.
                        val result = Result.Success(adjustedIncoming)
                        copy(
                            sentEvents = adjustedUnconfirmed,
                            pendingEvents = adjustedOutgoing,
                            eventVersion = itaResponse.currentVersion,
                            confirmedEvents = confirmedEvents + adjustedIncoming,
                            checkpoint = checkpoint.appendEvents(adjustedIncoming.filter { it.text_change_operation != null && it.field_name != FieldName.FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT })
                        ).let { applySyncResult(it, result) }
                    }
                }
            }

            is VersionState.Acknowledged -> {
                // With nothing pending or in flight, the checkpoint is reset to the current state
                // with no events, so later restores start from here. Otherwise the old checkpoint
                // and its event list are kept.
                copy(
                    progressState = ProcessingState.Idle,
                    checkpoint = if (pendingEvents.isEmpty() && sentEvents.isEmpty()) {
                        Checkpoint(itaState, emptyList())
                    } else checkpoint
                ).let { StateWithSideEffects.of(it) }
            }

            is VersionState.ProgressResponse -> {
                // Progress only updates the indicator. It triggers no send, since syncState is
                // unchanged.
                copy(
                    progressState = ProcessingState.Progress(itaResponse.progress),
                ).let { StateWithSideEffects.of(it) }
            }
        }
    }

    /**
     * On Error the machine stays in CreateConnection, stores the error and counts the failure; no
     * new attempt is started here. On Success it moves to Connected with no events in flight and a
     * syncState that holds sends until Initialized.
     */
    fun SessionState.CreateConnection.handleStreamsInitialized(
        result: Result,
    ): StateWithSideEffect<SessionState> = when (result) {
        is Result.Error -> {
            StateWithSideEffects.of(
                copy(
                    itaState = itaState.withSelection(result.error as ResultEvent?),
                    numFailedConnections = numFailedConnections + 1
                )
            )
        }

        is Result.Success -> {
            StateWithSideEffects.of(
                SessionState.Connected(
                    pendingEvents = pendingEvents,
                    itaState = itaState.withSelection(null),
                    progressState = ProcessingState.Idle,
                    eventVersion = previousSessionInfo?.eventVersion ?: EventVersion(),
                    sentEvents = emptyList(),
                    confirmedEvents = emptyList(),
                    itaStreams = result.value as ItaSessionClient,
                    syncState = if ((result.value as ItaSessionClient).sessionInfo.didReconnect) {
                        // A resumed session gets back the events the previous session never saw
                        // confirmed, and they are prepended on Initialized.
                        SyncState.SyncingAfterReconnection((result.value as ItaSessionClient).sessionInfo.unconfirmedSentEvents)
                    } else {
                        // A fresh session syncs from resetFields of the current state, and
                        // handleItaResponse rebases the live state onto it on Initialized.
                        SyncState.SyncingCheckpoint(itaState.resetFields())
                    },
                    checkpoint = checkpoint,
                )
            )
        }
    }

    /**
     * Maps a server error to the next state. Only a StateWithSideEffects.of call with the state
     * alone is returned, so the client is not closed here even when the state leaves Connected.
     */
    fun SessionState.Connected.handleError(
        error: ResultEvent,
    ): StateWithSideEffect<SessionState> {
        val nextState: SessionState = when (error) {
            is SessionError.ConnectionError -> {
                // A dropped connection goes to Disconnected or CreateConnection, depending on
                // whether work is outstanding.
                withSessionInfo(sessionInfo)
            }

            is SessionError.AuthTokenExpired -> {
                // An expired token marks the session as ended before choosing the next state.
                withSessionInfo(
                    sessionInfo.copy(hasSessionEnded = true)
                )
            }

            is SessionError.Generic -> {
                when {
                    error.isInternalError() -> {
                        // Internal errors keep the session open in the Error sync state.
                        withError(error)
                    }

                    error.isRateLimited() -> {
                        // Flags that the integrity token needs a refresh, and lets the error
                        // decide whether the session ended.
                        withSessionInfo(
                            sessionInfo.copy(
                                needsIntegrityTokenRefresh = true,
                                hasSessionEnded = error.didEndSession,
                            )
                        )
                    }

                    error.isInvalidSession() -> {
                        // Builds a fresh attempt without previousSessionInfo, so the new session
                        // does not resume the old one and starts at a default EventVersion().
                        SessionState.CreateConnection(
                            pendingEvents = pendingEvents,
                            itaState = itaState,
                            checkpoint = checkpoint,
                        )
                    }

                    else -> {
                        // Errors that end the session leave the connection; others park it with
                        // withError.
                        if (error.didEndSession) {
                            withSessionInfo(sessionInfo.copy(hasSessionEnded = true))
                        } else {
                            withError(error)
                        }
                    }
                }.also {
                    // Runs after the branch is chosen for any Generic error, so a validation
                    // failure is logged whichever next state was picked.
                    if (error.isMessageValidationFailed()) {
                        eventLogger.log(
                            Logger.LogLevel.ERROR,
                            SessionLogMessages.describe(itaState, sentEvents, checkpoint, sessionInfo.sessionId),
                        ) { "Message validation failed" }
                    }
                }
            }

            else -> {
                // Error types other than the ones matched above park the session in the Error sync
                // state.
                withError(error)
            }
        }

        return StateWithSideEffects.of(nextState)
    }

    /**
     * Applies server events to itaState through applyTransformation. Any events that application
     * yields are queued behind existing pending events and flushed.
     */
    private fun applySyncResult(state: SessionState.Connected, result: Result): StateWithSideEffect<SessionState> {
        val (itaState, syncedEvents) = state.itaState.applyTransformation(EditAction.ApplyServerEvents(result))
        return state.copy(
            itaState = itaState,
            pendingEvents = state.pendingEvents + syncedEvents
        ).let { sendFieldEvents(it) }
    }

    /**
     * Events reduced while a client is open. Paths that leave for another session attach a close
     * effect for the current client.
     */
    private fun reduceConnectedEvent(
        state: SessionState.Connected,
        event: SessionEvent,
    ): StateWithSideEffect<SessionState> {
        return when (event) {
            is SessionEvent.SetToState -> {
                // connectFromState replaces the session entirely, so the open client is closed.
                connectFromState(state, event.initialTranslatorState)
                    .let {
                        StateWithSideEffects.of(
                            it,
                            SideEffects.oneShot(state.itaStreams::close)
                        )
                    }
            }
            is SessionEvent.UpdateLoginState -> {
                // The client is closed only when the login state really changes. Otherwise takeIf
                // passes null, and updateLoginState returns the state unchanged.
                updateLoginState(state, event.loginState).let {
                    StateWithSideEffects.of(
                        it,
                        SideEffects.oneShot(state.itaStreams::close).takeIf { event.loginState != state.itaState.loginState }
                    )
                }
            }
            is SessionEvent.Reconnect -> {
                state.reconnect()
            }
            is SessionEvent.ConfirmedEvent.ResponseReceived -> {
                state.handleItaResponse(event.response)
            }
            is SessionEvent.ConfirmedEvent.ErrorReceived -> {
                state.handleError(event.error)
            }
            is SessionEvent.StreamsEvent -> {
                // Initialization results that arrive after the state is already Connected are
                // ignored.
                StateWithSideEffects.of(state)
            }
            is SessionEvent.TransformState -> {
                state.transformState(event.stateTransformation)
            }
            is SessionEvent.ConfirmedEvent.ConfirmedMessageTimedOut -> {
                // No confirmation arrived within the timer's interval. The state leaves Connected
                // through withSessionInfo, and the client is closed.
                StateWithSideEffects.of(
                    state.withSessionInfo(state.sessionInfo),
                    SideEffects.oneShot(state.itaStreams::close)
                )
            }
        }
    }

    /**
     * Events reduced while a session is being opened. No client exists yet, so no close effects
     * are attached.
     */
    private fun reduceCreatingEvent(
        state: SessionState.CreateConnection,
        event: SessionEvent,
    ): StateWithSideEffect<SessionState> {
        return when (event) {
            is SessionEvent.SetToState -> {
                connectFromState(state, event.initialTranslatorState).let {
                    StateWithSideEffects.of(it)
                }
            }
            is SessionEvent.UpdateLoginState -> {
                updateLoginState(state, event.loginState).let {
                    StateWithSideEffects.of(it)
                }
            }
            is SessionEvent.Reconnect -> {
                // Reconnect only bumps retryCount, which createFlows passes to createItaStreams.
                StateWithSideEffects.of(
                    state.copy(
                        retryCount = state.retryCount + 1,
                        itaState = state.itaState.withSelection(null),
                    )
                )
            }
            is SessionEvent.StreamsEvent.ItaStreamsInitialized -> {
                state.handleStreamsInitialized(event.result)
            }
            is SessionEvent.ConfirmedEvent -> {
                // Server responses and errors cannot belong to this attempt, so they are dropped.
                StateWithSideEffects.of(state)
            }
            is SessionEvent.TransformState -> {
                // Edits keep accumulating in pendingEvents and the checkpoint until the connection
                // opens.
                val (newItaState, transform) = state.itaState.applyTransformation(event.stateTransformation)
                StateWithSideEffects.of(
                    state.copy(
                        pendingEvents = state.pendingEvents + transform,
                        itaState = newItaState,
                        checkpoint = state.checkpoint.appendEvents(transform),
                        retryCount = if (newItaState.error is SessionError.ConnectionError) {
                            // Sets retryCount from numFailedConnections when the edit ends in a
                            // ConnectionError. Example: numFailedConnections 2 and retryCount 0
                            // give retryCount 3.
                            state.numFailedConnections + 1
                        } else state.retryCount
                    )
                )
            }
        }
    }

    /**
     * Events reduced with no session. Only Reconnect, login changes, SetToState or edits that
     * produce events leave this state.
     */
    private fun reduceDisconnectedEvent(
        state: SessionState.Disconnected,
        event: SessionEvent
    ): StateWithSideEffect<SessionState> {
        return when (event) {
            is SessionEvent.SetToState -> {
                connectFromState(state, event.initialTranslatorState).let {
                    StateWithSideEffects.of(it)
                }
            }
            is SessionEvent.UpdateLoginState -> {
                updateLoginState(state, event.loginState).let {
                    StateWithSideEffects.of(it)
                }
            }
            is SessionEvent.ConfirmedEvent -> {
                StateWithSideEffects.of(state)
            }
            is SessionEvent.StreamsEvent -> {
                StateWithSideEffects.of(state)
            }
            is SessionEvent.Reconnect -> {
                // Starts a fresh connection from the current state with an empty checkpoint
                // history and no previous session info.
                SessionState.CreateConnection(
                    pendingEvents = listOf(),
                    itaState = state.itaState.withSelection(null),
                    checkpoint = Checkpoint(
                        itaState = state.itaState,
                        eventsSinceCheckpointCreation = listOf(),
                    ),
                ).let { StateWithSideEffects.of(it) }
            }
            is SessionEvent.TransformState -> {
                // An edit that yields no events stays offline. Otherwise a connection opens with
                // those events pending.
                val (newItaState, transform) = state.itaState.applyTransformation(event.stateTransformation)
                StateWithSideEffects.of(
                    if (transform.isEmpty()) {
                        state.copy(itaState = newItaState)
                    } else {
                        // The checkpoint holds the pre-edit state plus the new events, and
                        // previousSessionInfo is kept so the session can be resumed.
                        SessionState.CreateConnection(
                            pendingEvents = transform,
                            itaState = newItaState,
                            checkpoint = Checkpoint(
                                itaState = state.itaState,
                                eventsSinceCheckpointCreation = transform
                            ),
                            previousSessionInfo = state.previousSessionInfo,
                        )
                    }
                )
            }
        }
    }

    /**
     * Entry point used by the FeatureSystem. It dispatches on the current state; each per-state
     * reducer then switches on the event.
     */
    override fun SessionState.reduceEvent(
        event: SessionEvent,
    ): StateWithSideEffect<SessionState> {
        return when (this) {
            is SessionState.CreateConnection -> reduceCreatingEvent(this, event)
            is SessionState.Connected -> reduceConnectedEvent(this, event)
            is SessionState.Disconnected -> reduceDisconnectedEvent(this, event)
        }
    }

    /**
     * Sends at most one batch. It requires pending events, an empty sentEvents and ReadyToSend;
     * otherwise the state is returned untouched with no effect. Example: pending [a, b], sent []
     * and ReadyToSend give pending [], sent = mergeAdjacent of [a, b], and a send effect.
     * Switching to WaitingForMessageConfirmation blocks the next batch and starts the timeout
     * timer in createFlows.
     */
    private fun sendFieldEvents(
        state: SessionState.Connected,
    ): StateWithSideEffect<SessionState> {
        if (state.pendingEvents.isNotEmpty() && state.sentEvents.isEmpty() && state.syncState == SyncState.ReadyToSend) {
            val mergedEvents = state.pendingEvents.mergeAdjacent()

            return state.copy(
                pendingEvents = listOf(),
                sentEvents = mergedEvents,
                progressState = if (state.progressState == ProcessingState.Idle) {
                    // An Idle indicator starts at zero progress, and an existing progress value is
                    // kept.
                    ProcessingState.Progress(progress = 0)
                } else {
                    state.progressState
                },
                syncState = SyncState.WaitingForMessageConfirmation,
            ).let {
                // The merged batch is sent with the eventVersion held before this call.
                StateWithSideEffects.of(
                    it,
                    SideEffects.sideEffectWith(
                        mergedEvents,
                        state.eventVersion,
                        state.itaStreams::sendUnconfirmedEvents
                    )
                )
            }
        }
        return StateWithSideEffects.of(state)
    }

    /**
     * Rebuilds the state from an initial translator state, keeping the current login state and the
     * attributes copied from the current itaState, and raises versionNumber by one (for example 4
     * becomes 5).
     */
    private fun connectFromState(
        state: SessionState,
        initialTranslatorState: InitialTranslatorState,
    ): SessionState {
        val newState = initialTranslatorState.createInitialState(
            loginState = state.itaState.loginState,
            ChangedBy.SERVER,
        ).let { it.copyAttributesFrom(state.itaState) }.let {
            it.copy(versionNumber = state.itaState.versionNumber + 1)
        }
        return when {
            // untranslated input is replayed as a source text event on an empty checkpoint
            initialTranslatorState.isUntranslated() -> {
                // listOfNotNull drops a null result from buildFieldChange, which leaves no pending
                // events.
                listOfNotNull(
                    "".buildFieldChange(
                        fieldName = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
                        newText = initialTranslatorState.inputText
                    )
                ).let {
                    // The checkpoint base is the same initial state with an empty input, so
                    // replaying the source text event over it reproduces the input.
                    val itaState = initialTranslatorState.copy(inputText = "").createInitialState(
                        loginState = state.itaState.loginState,
                        ChangedBy.SERVER,
                    )
                    SessionState.CreateConnection(
                        pendingEvents = it,
                        itaState = newState,
                        checkpoint = Checkpoint(itaState, it)
                    )
                }
            }
            else -> {
                // Any other initial state needs no server round trip and stays offline.
                SessionState.Disconnected(
                    itaState = newState,
                    previousSessionInfo = null,
                )
            }
        }
    }

    /**
     * A changed login state forces a new connection. The events from withLoginState are applied to
     * the displayed state as CLIENT and recorded in the checkpoint on top of the pre-event state,
     * but are not added to pendingEvents. previousSessionInfo is dropped, so the session is not
     * resumed. An unchanged login state returns the same instance.
     */
    private fun updateLoginState(
        state: SessionState,
        loginState: LoginState2
    ): SessionState {
        return if (loginState != state.itaState.loginState) {
            val (newState, events) = state.itaState.withLoginState(loginState)
            SessionState.CreateConnection(
                pendingEvents = state.pendingEvents,
                itaState = newState.applyEvents(events, ChangedBy.CLIENT),
                checkpoint = Checkpoint(
                    itaState = newState,
                    eventsSinceCheckpointCreation = events
                )
            )
        } else {
            state
        }
    }

    /**
     * Opens a session through the service and wraps the Result it returns as ItaStreamsInitialized
     * for handleStreamsInitialized.
     */
    private suspend fun createItaStreams(
        retryCount: Int,
        loginState: LoginState2,
        document: BaseDocument,
        previousSessionInfo: SessionInfo?,
    ): SessionEvent = SessionEvent.StreamsEvent.ItaStreamsInitialized(
        itaStreamsService.sendWithTokenRefresh(loginState, document, previousSessionInfo)
    )

    /**
     * Declares the subscriptions each state needs. setOfNotNull drops the ones whose takeIf
     * condition fails. While Connected, responses and errors are always mapped to ConfirmedEvents,
     * with response-flow errors ignored and error-flow errors logged.
     */
    override fun SessionState.createFlows(): Set<Subscription<SessionEvent>> {
        return when (this) {
            is SessionState.Connected -> setOfNotNull(
                InfallibleSubscriptionFactory
                    .createSubscription(
                        flowSupplier = itaStreams::responseFlow,
                        eventMapper = SessionEvent.ConfirmedEvent::ResponseReceived,
                        errorHandling = IgnoreErrors
                    ).nonCancellable(),
                InfallibleSubscriptionFactory
                    .createSubscription(
                        flowSupplier = itaStreams::errorFlow,
                        eventMapper = SessionEvent.ConfirmedEvent::ErrorReceived,
                        errorHandling = LogErrors(eventLogger),
                    ).nonCancellable(),
                InfallibleSubscriptionFactory
                    .createIdentitySubscription(
                        flowSupplier = itaStreams::syncAuthToken,
                        errorHandling = LogErrors(eventLogger),
                    ).nonCancellable().takeIf {
                        // Auth token sync runs only while syncing with no pending or in-flight
                        // events.
                        isSyncing && (pendingEvents.isEmpty() && sentEvents.isEmpty())
                    },
                InfallibleSuspendFactory.createInfallibleSuspend(
                    interval = 10.seconds,
                    closure = { delay(it) },
                    errorEvent = SessionEvent.ConfirmedEvent.ConfirmedMessageTimedOut,
                    errorHandling = IgnoreErrors,
                ).takeIf { syncState == SyncState.WaitingForMessageConfirmation }
            )

            is SessionState.CreateConnection -> {
                // The session is opened from a snapshot of the checkpoint's base state, not the
                // live state; the events since the checkpoint reach the server as pending events
                // after connection.
                setOf(
                    InfallibleSuspendFactory
                        .createInfallibleSuspend4(
                            retryCount,
                            itaState.loginState,
                            checkpoint.itaState.toSnapshot(),
                            previousSessionInfo,
                            ::createItaStreams,
                            LogErrors(eventLogger),
                        ),
                )
            }

            is SessionState.Disconnected -> {
                // Disconnected keeps no subscriptions, so nothing happens until an outside event
                // arrives.
                setOf()
            }
        }
    }
}
