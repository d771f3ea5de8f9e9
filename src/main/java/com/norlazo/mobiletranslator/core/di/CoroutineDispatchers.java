package com.norlazo.mobiletranslator.core.di;

import kotlinx.coroutines.L_2;
import kotlinx.coroutines.f0_2;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only instance.
 */
public final class CoroutineDispatchers {
    public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

    private CoroutineDispatchers() {}

    /**
     * Both getters return f0_2.b(), once as L_2 and once as a coroutine context, so change them
     * together.
     */
    public final L_2 getDispatcher() {
        return f0_2.b();
    }

    public final kotlin.coroutines.g_2 getCoroutineContext() {
        return f0_2.b();
    }
}
