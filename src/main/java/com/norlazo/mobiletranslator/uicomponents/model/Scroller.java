package com.norlazo.mobiletranslator.uicomponents.model;

import kotlin.coroutines.Continuation;

import q7.N_2;

/**
 * Scrolls to a position given by two ints. The result comes back through the continuation, so
 * implementations may suspend.
 */
public interface Scroller {
    Object scrollTo(int i, int i2, Continuation<? super N_2> continuation);
}
