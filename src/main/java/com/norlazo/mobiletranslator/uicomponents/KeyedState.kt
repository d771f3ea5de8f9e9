/*
 * Pairs a non-null state value with a string key.
 */
package com.norlazo.mobiletranslator.uicomponents

data class KeyedState<T : Any>(
    val key: String,
    val state: T,
)
