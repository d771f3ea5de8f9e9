package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.util.Equatable

/** A state that reduces itself and names the requests it wants handled. */
interface FlowFeedbackState<Event> {
    fun reduce(event: Event): FlowFeedbackState<Event>

    fun effects(): Set<Equatable?>
}
