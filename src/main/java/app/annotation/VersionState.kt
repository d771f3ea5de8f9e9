package app.annotation

import albeza.EventVersion
import albeza.FieldEvent

/**
 * The publishing state of a version.
 */
sealed interface VersionState {

    /**
     * The initial state
     */
    data object Initialized : VersionState

    /**
     * The current version event when the edits were published.
     * @param events Events belonging to the publish.
     */
    data class Published(val currentVersion: EventVersion, val events: List<FieldEvent>) : VersionState

    /**
     * Represents a version that was confirmed.
     */
    data class Confirmed(val currentVersion: EventVersion) : VersionState

    /**
     * The server is idle: every edit sent so far has been handled.
     */
    data object Acknowledged : VersionState

    /**
     * The server is translating, [progress] in percent.
     */
    data class ProgressResponse(val progress: Int) : VersionState
}
