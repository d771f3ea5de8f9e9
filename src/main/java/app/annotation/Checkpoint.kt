package app.annotation

import albeza.Event

/**
 * ITA state with events since checkpoint creation.
 */
data class Checkpoint(
    val itaState: ItaState,
    val eventsSinceCheckpointCreation: List<Event>
) {
    /**
     * Returns a new Checkpoint with the same state and the new events appended after the earlier
     * ones, in order.
     */
    fun appendEvents(events: List<Event>): Checkpoint =
        copy(eventsSinceCheckpointCreation = eventsSinceCheckpointCreation + events)
}
