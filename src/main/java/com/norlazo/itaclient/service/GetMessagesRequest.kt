package com.norlazo.itaclient.service

import kotlinx.serialization.Serializable

/**
 * eventVersion is serialized as a nested object holding its type and encoded bytes.
 */
@Serializable
data class GetMessagesRequest(
    val sessionToken: String,
    val eventVersion: ExtensionData
)
