package com.norlazo.mobiletranslator.translator.system

import com.norlazo.flowfeedback.FlowFeedbackState

/**
 * This class represents the state of the system.
 * It is changed by [SystemEvent]s and declares a [SystemRequest]
 * needed for changing the [State].
 */
data class State(
    val isLoading: Boolean,
) : FlowFeedbackState<SystemEvent> {

    /**
     * The same single request is returned for every state, so loading observation never depends on
     * isLoading.
     */
    override fun effects(): Set<SystemRequest> = setOf(
        SystemRequest.ObserveLoadingState,
    )

    /**
     * Only isLoading changes; the event's value replaces the previous one.
     */
    override fun reduce(event: SystemEvent): State {
        return when (event) {
            is SystemEvent.LoadingStateChanged -> copy(
                isLoading = event.isLoading,
            )
        }
    }
}
