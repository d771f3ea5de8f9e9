/*
 * Defines a stream that accepts ByteBuffer writes, has a finalize() step, and returns a g_2 from
 * readFrames.
 */
package com.norlazo.mobiletranslator.speech.util;

import java.nio.ByteBuffer;

import kotlinx.coroutines.flow.g_2;

public interface AudioStream {
    void write(ByteBuffer buffer);

    void finalize();

    /**
     * Reading starts from the given long offset.
     */
    g_2 readFrames(long offset);
}
