/*
 * Contract for an audio sink: raw bytes go in through write, finalize marks the end, and
 * readFrames yields the result.
 */
package com.norlazo.mobiletranslator.speech.util

import kotlinx.coroutines.flow.Flow
import stream.Participant
import java.nio.ByteBuffer
import kotlin.time.Duration

interface AudioStream {
    fun readFrames(waitForDataDuration: Duration): Flow<Participant<ByteBuffer>>

    fun finalize()

    fun write(rawBytes: ByteBuffer)
}
