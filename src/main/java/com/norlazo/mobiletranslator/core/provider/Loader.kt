package com.norlazo.mobiletranslator.core.provider

/**
 * A single suspending load.
 */
interface Loader<T> {
    suspend fun load(): T?
}
