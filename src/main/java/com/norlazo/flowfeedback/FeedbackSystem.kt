package com.norlazo.flowfeedback

import kotlinx.coroutines.flow.StateFlow

/** A running feature system: its current state and the effects that take its events. */
interface FeedbackSystem<State, Event> {
    val scope: Effects

    val state: StateFlow<State>
}
