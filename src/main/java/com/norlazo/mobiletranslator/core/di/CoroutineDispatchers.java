package com.norlazo.mobiletranslator.core.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only instance.
 */
public final class CoroutineDispatchers {
    public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

    private CoroutineDispatchers() {}

    /**
     * Both getters return Dispatchers.getIO(), once as CoroutineDispatcher and once as a coroutine context, so change them
     * together.
     */
    public final CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }

    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO();
    }
}
