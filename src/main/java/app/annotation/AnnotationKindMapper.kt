package app.annotation

import albeza.ParticipantResponse

/**
 * The first non-null message wins, in this order. A confirmed or published message without a
 * version throws. Unrecognised input yields null.
 */
fun ParticipantResponse.mapToKind(): VersionState? = when {
    confirmedMessage != null -> VersionState.Confirmed(confirmedMessage.version!!)
    initializedMessage != null -> VersionState.Initialized
    publishedMessage != null -> VersionState.Published(publishedMessage.version!!, publishedMessage.events)
    metaInfoMessage != null -> {
        when {
            metaInfoMessage.unknownVersion != null -> VersionUnknown
            metaInfoMessage.versionInfo != null -> VersionBehind(metaInfoMessage.versionInfo.number)
            else -> null
        }
    }

    else -> null
}
