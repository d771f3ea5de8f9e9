/*
 * Adapts a send channel to accept another element type, converting each element with the mapper
 * before passing it on; close, close state and close handlers go straight to the wrapped channel.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.selects.SelectClause2

class MappingChannel<E, R>(
    private val delegate: SendChannel<R>,
    private val mapper: (E) -> R,
) : SendChannel<E> {
    override suspend fun send(element: E) {
        // The mapper runs before the send, so its exceptions escape without sending anything.
        delegate.send(mapper(element))
    }

    override fun close(cause: Throwable?): Boolean {
        return delegate.close(cause)
    }

    override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    // A select clause cannot map its element, so selecting on this view is not supported.
    override val onSend: SelectClause2<E, SendChannel<E>> get() = throw UnsupportedOperationException("onSend")

    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        delegate.invokeOnClose(handler)
    }

    override fun trySend(element: E) = delegate.trySend(mapper(element))
}
