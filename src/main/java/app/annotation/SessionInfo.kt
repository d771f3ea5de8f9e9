/*
 * Bundles a session's id and token, event version, optional participant id, reconnect flag and
 * sent events not yet confirmed; the last two flags default to false.
 */
package app.annotation

import albeza.EventVersion
import albeza.FieldEvent
import albeza.ParticipantId

public data class SessionInfo(
    public val sessionId: String,
    public val sessionToken: String,
    public val eventVersion: EventVersion,
    public val participantId: ParticipantId?,
    public val didReconnect: Boolean,
    public val unconfirmedSentEvents: List<FieldEvent>,
    public val needsIntegrityTokenRefresh: Boolean = false,
    public val hasSessionEnded: Boolean = false,
)
