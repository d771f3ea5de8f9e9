package com.norlazo.mobiletranslator.core.provider;

import kotlin.coroutines.Continuation;

/**
 * A single suspending load. Callers must supply the Continuation.
 */
public interface Loader {
    Object load(Continuation continuation);
}
