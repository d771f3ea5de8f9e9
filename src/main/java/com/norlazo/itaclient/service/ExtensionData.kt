package com.norlazo.itaclient.service

import kotlinx.serialization.Serializable

/**
 * A value of the given [type], carried in encoded form.
 */
@Serializable
class ExtensionData(
    val type: Int,
    val encodedValue: ByteArray
)
