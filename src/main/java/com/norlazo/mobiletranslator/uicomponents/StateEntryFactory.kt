/*
 * Wraps any value into a KeyedState stored under the given key.
 */
package com.norlazo.mobiletranslator.uicomponents

object StateEntryFactory {
    fun Any.create(key: String): KeyedState<Any> = KeyedState(key = key, state = this)
}
