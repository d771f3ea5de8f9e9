// The session's state at a failed message validation, as a throwable the logger reports with the message.
package logging

import albeza.FieldEvent
import app.annotation.Checkpoint
import app.annotation.ItaState

object SessionLogMessages {
    fun describe(itaState: ItaState, sentEvents: List<FieldEvent>, checkpoint: Checkpoint, sessionId: String): Throwable =
        IllegalStateException(
            "session $sessionId, version ${itaState.versionNumber}, sent events $sentEvents, " +
                "events since checkpoint ${checkpoint.eventsSinceCheckpointCreation}"
        )
}
