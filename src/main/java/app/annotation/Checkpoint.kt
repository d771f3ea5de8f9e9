package app.annotation

import albeza.FieldEvent

/**
 * ITA state with events since checkpoint creation.
 */
data class Checkpoint(
    val itaState: ItaState,
    val eventsSinceCheckpointCreation: List<FieldEvent>
) {
    /**
     * Returns a new Checkpoint with the same state and the new events appended after the earlier
     * ones, in order.
     */
    fun appendEvents(events: List<FieldEvent>): Checkpoint =
        copy(eventsSinceCheckpointCreation = eventsSinceCheckpointCreation + events)
}
