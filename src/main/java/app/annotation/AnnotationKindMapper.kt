/*
 * Reduces a participant response to a VersionState by checking its message fields in a fixed
 * order. The first non-null message decides the result, and null means the response maps to no
 * state.
 */
package app.annotation

import albeza.ParticipantResponse

fun ParticipantResponse.mapToKind(): VersionState? = when {
    // The !! throws if a confirmed or published message lacks current_version.
    confirmed_message != null -> VersionState.Confirmed(confirmed_message.current_version!!)
    initialized_message != null -> VersionState.Initialized
    published_message != null -> VersionState.Published(published_message.current_version!!, published_message.events)
    meta_info_message != null -> {
        when {
            // idle is checked before task meta info, so an idle message maps to Acknowledged even
            // when progress is also present.
            meta_info_message.idle != null -> VersionState.Acknowledged
            meta_info_message.translator_task_meta_info != null -> VersionState.ProgressResponse(meta_info_message.translator_task_meta_info.progress_in_percent)
            else -> null
        }
    }

    else -> null
}
