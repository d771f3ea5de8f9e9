package com.norlazo.mobiletranslator.core.provider

import kotlinx.coroutines.flow.Flow

/**
 * observe gives a stream of values. fetch is a one-off suspending read.
 */
interface DataSource {
    fun observe(): Flow<String?>

    suspend fun fetch(): String?
}
