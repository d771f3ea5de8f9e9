/*
 * Passes written audio straight through an unbounded channel, so write and finalize never suspend,
 * and readFrames returns the same chunks followed by End.
 */
package com.norlazo.mobiletranslator.speech.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import stream.Participant
import java.nio.ByteBuffer
import kotlin.time.Duration

class ChannelAudioStream : AudioStream {
    private val channel = Channel<Participant<ByteBuffer>>(Channel.UNLIMITED)

    override fun readFrames(waitForDataDuration: Duration): Flow<Participant<ByteBuffer>> =
        channel.receiveAsFlow()

    override fun write(rawBytes: ByteBuffer) {
        if (rawBytes.hasRemaining()) {
            // The copy means later changes to rawBytes cannot alter the queued chunk.
            channel.trySend(Participant.Chunk(rawBytes.copyRemaining()))
        }
    }

    override fun finalize() {
        channel.trySend(Participant.End)
    }
}
