package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.channels.SendChannel

class MappingChannel<E, R>(
    private val delegate: SendChannel<R>,
    private val mapper: (E) -> R,
) : SendChannel<E> {
    /**
     * Each element is mapped before sending; close and state queries go straight to delegate.
     */
    override suspend fun send(element: E) {
        delegate.send(mapper(element))
    }

    override fun close(cause: Throwable?): Boolean {
        return delegate.close(cause)
    }

    override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        delegate.invokeOnClose(handler)
    }

    /**
     * mapper runs even if the delegate then rejects the element.
     */
    override fun trySend(element: E) = delegate.trySend(mapper(element))
}
