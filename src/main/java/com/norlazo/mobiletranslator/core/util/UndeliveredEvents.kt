/*
 * Returns a handler that logs each undelivered event by its simple class name.
 */
package com.norlazo.mobiletranslator.core.util

fun undeliveredEventHandler(): (Any) -> Unit = { undeliveredEvent ->
    logException(MessageException("Could not deliver event: ${undeliveredEvent::class.simpleName.orEmpty()}"))
}
