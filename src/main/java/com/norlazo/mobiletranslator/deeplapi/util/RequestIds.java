/*
 * Shares one AtomicInteger counter. Its start value is drawn at random from 0 up to, but not
 * including, 2147473647, so each process run begins at a different point.
 */
package com.norlazo.mobiletranslator.deeplapi.util;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestIds {
    /**
     * Incrementing it from any thread is atomic, and both the public field and getCounter return
     * this same instance.
     */
    public static final AtomicInteger counter = new AtomicInteger(kotlin.random.Random.Default.nextInt(0, 2147473647));

    public static final AtomicInteger getCounter() {
        return counter;
    }
}
