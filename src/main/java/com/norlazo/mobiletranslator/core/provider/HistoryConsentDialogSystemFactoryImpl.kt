/*
 * Wraps a typed Jetpack DataStore, opened lazily from the given file name and serializer, with
 * suspend, blocking and flow-based access. Reads take the first value of the store's data flow,
 * and mapData transforms every emission. Writes go through updateData; collectWithFeedback runs it
 * on ioDispatcher and passes its result to done.
 */
package com.norlazo.mobiletranslator.core.provider

import android.content.Context
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverOn
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

open class DataStoreProvider<T>(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    fileName: String,
    serializer: Serializer<T>
) {
    private val Context.dataStore by dataStore(
        fileName = fileName,
        serializer = serializer
    )

    suspend fun readFirst(): T = context.dataStore.data.first()

    /**
     * Blocks the calling thread until the stored value is first read.
     */
    fun readFirstBlocking(): T = runBlocking { readFirst() }

    fun mapData(mapper: (T) -> Any?): RecoverableFlow<Any?> =
        context.dataStore.data.map { mapper(it) }.catchFlowErrors()

    fun collectWithFeedback(done: (Any?) -> Any?, transform: suspend (T) -> T): RecoverableFlow<Any?> =
        recoverOn(
            ioDispatcher,
            // On failure, report the currently stored value instead
            recover = { _ ->
                done(readFirst())
            },
            block = {
                done(updateData { transform(it) })
            }
        )

    /**
     * DataStore runs transforms one at a time, each on the latest committed value, and returns the
     * value written.
     */
    suspend fun updateData(transform: suspend (T) -> T) =
        context.dataStore.updateData(transform)
}
