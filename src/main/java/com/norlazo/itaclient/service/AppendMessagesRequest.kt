package com.norlazo.itaclient.service

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized field keys, so renaming one changes the payload.
 */
@Serializable
data class AppendMessagesRequest(
    val sessionToken: String
)
