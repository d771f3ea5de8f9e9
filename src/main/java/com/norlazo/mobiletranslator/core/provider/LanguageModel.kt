/*
 * Defines the session state machine. State holds the session id, whether the app is open, and when
 * the session was last used. SessionReducer handles explicit session requests and app open/close
 * events. A lifecycle subscription turns isOpened changes into IsAppOpenedChanged. Each time a new
 * id is created, a one-shot side effect runs incrementSessionCount through updateCoreSettings.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.isOpened
import cookie.CoreSettings
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import com.norlazo.mobiletranslator.core.provider.LanguageModel.SessionAction.IsAppOpenedChanged
import com.norlazo.mobiletranslator.core.util.Clock
import java.util.UUID
import java.util.concurrent.TimeUnit

internal interface LanguageModel :
    FeatureSystem<LanguageModel.State, LanguageModel.SessionAction>,
    OneShotProvider {
    val lifecycle: LifecycleStateHolder

    companion object AutocompletionFlowId {
        // Time after the last use during which a session stays active while the app is closed.
        val timeout = TimeUnit.MINUTES.toMillis(30L)
    }

    object SessionReducer {
        /**
         * With an empty id, isSessionActive is false, so the first StartNewSession or app opening
         * creates the first session.
         */
        fun initialState(languageModel: LanguageModel): State = State("", false, 0L)

        fun reduce(
            languageModel: LanguageModel,
            state: State,
            action: SessionAction,
        ): StateWithSideEffect<State> =
            when (action) {
                is SessionAction.StartNewSession -> {
                    // An active session keeps its id and only refreshes its timestamp, and the
                    // session count is not incremented.
                    if (state.isSessionActive) {
                        stateOf(state.touched())
                    } else {
                        // This gives a new UUID and timestamp and leaves isAppOpen as it was.
                        val sessionIdAndCounter = state.withNewSessionId()

                        stateWithSideEffect(
                            sessionIdAndCounter,
                            ofOneShot(
                                languageModel.updateCoreSettings(
                                    IncrementSessionCount,
                                ),
                            ),
                        )
                    }
                }

                is SessionAction.IsAppOpenedChanged -> {
                    // A new session starts only when the app was closed and the old session had
                    // expired. For example, if the app is reopened 20 minutes after closing, the
                    // else branch keeps the id, and after 40 minutes this branch creates a new
                    // one.
                    if (!state.isAppOpen && !state.isSessionActive) {
                        if (action.isAppOpen) {
                            val session = state.withNewSessionId()

                            stateWithSideEffect(
                                session.copy(isAppOpen = true),
                                ofOneShot(
                                    languageModel.updateCoreSettings(
                                        IncrementSessionCount,
                                    ),
                                ),
                            )
                        } else {
                            // A close event while already closed and inactive leaves the state,
                            // including the timestamp, untouched.
                            stateOf(state)
                        }
                    } else {
                        // Closing refreshes the timestamp, so the timeout window starts counting
                        // at the moment the app closes.
                        stateOf(state.touched().copy(isAppOpen = action.isAppOpen))
                    }
                }
            }

        fun sideEffects(
            languageModel: LanguageModel,
            state: State,
        ) =
            setOf(
                subscriptionWithMapper(
                    languageModel.lifecycle::isOpened,
                    ::IsAppOpenedChanged,
                ),
            )

        private val IncrementSessionCount = CoreSettings::incrementSessionCount
    }

    data class State(
        val currentId: String,
        val isAppOpen: Boolean,
        val lastUsedTimeStamp: Long,
    ) {
        /**
         * This is computed from the system clock on every read, so a state can become inactive
         * with no action. For example, with the app closed and last use at T, the session is
         * active at T+29 minutes and inactive at T+31.
         */
        val isSessionActive: Boolean
            get() =
                currentId.isNotEmpty() &&
                    (isAppOpen || (Clock.COMPANION.systemClock.currentTimeMillis() < lastUsedTimeStamp + AutocompletionFlowId.timeout))

        fun withNewSessionId(): State =
            copy(
                currentId = java.util.UUID.randomUUID().toString(),
                lastUsedTimeStamp = Clock.COMPANION.systemClock.currentTimeMillis(),
            )

        fun touched(): State =
            copy(
                lastUsedTimeStamp = Clock.COMPANION.systemClock.currentTimeMillis(),
            )
    }

    sealed interface SessionAction {
        data object StartNewSession : SessionAction

        data class IsAppOpenedChanged(
            val isAppOpen: Boolean,
        ) : SessionAction
    }
}
