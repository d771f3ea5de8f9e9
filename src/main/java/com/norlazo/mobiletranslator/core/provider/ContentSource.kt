/*
 * Publishes the current session id from a store built around the session feature system. observe()
 * reads the store's state, turns it into an id, or null when no session is active, and drops
 * repeats. fetch() sends StartNewSession through the store's scope and returns the id from the
 * state it gets back.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ContentSource(
    ioDispatcher: CoroutineDispatcher,
    sessionIdSystem: HistoryConsentDialogSystemImpl,
) : DataSource {
    private val flow: Flow<String?>
    private val store =
        DefaultFeedbackStore(
            ioDispatcher,
            sessionIdSystem,
            undeliveredEventHandler(),
            SharingStarted.Eagerly,
        )

    init {
        // distinctUntilChanged drops repeated values, so a change that only refreshes
        // lastUsedTimeStamp maps to the same id and is not re-emitted.
        flow = SessionIdFlow(store.state).distinctUntilChanged()
    }

    override fun observe(): Flow<String?> = flow

    /**
     * StartNewSession either keeps an active session's id and refreshes its timestamp, or creates
     * a fresh UUID. Unlike observe(), this returns currentId without checking isSessionActive.
     */
    override suspend fun fetch(): String? {
        val scope = store.scope
        val state =
            scope.sendAndAwait(LanguageModel.SessionAction.StartNewSession) as LanguageModel.State
        return state.currentId
    }

    // Emits the current session id, or null while no session is active.
    private class SessionIdFlow(
        private val source: Flow<LanguageModel.State>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { state ->
                val sessionId =
                    if (state.isSessionActive) {
                        state.currentId
                    } else {
                        // This covers an empty id, and a closed app whose last use is older than
                        // the timeout.
                        null
                    }
                collector.emit(sessionId)
            }
        }
    }
}
