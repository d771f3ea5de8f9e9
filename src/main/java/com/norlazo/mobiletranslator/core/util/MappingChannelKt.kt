/*
 * Wraps this channel so callers can send values of another type.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.channels.SendChannel

fun <E, R> SendChannel<R>.mapChannel(mapper: (E) -> R): SendChannel<E> = MappingChannel(
    delegate = this,
    mapper = mapper,
)
