/*
 * Drives a MediaCodec encoder as flows. encode starts the codec, wraps it with createInputStream
 * and hands that stream to a block, then stops and releases the codec once the block's flow
 * completes. Writes split raw PCM across as many input buffers as needed and stamp each buffer
 * with a presentation time derived from the samples already queued. finalize queues an
 * end-of-stream buffer. readFrames polls output buffers until the codec reports end of stream.
 */
package com.norlazo.mobiletranslator.speech.util

import android.media.MediaCodec
import android.media.MediaFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import stream.Participant
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

fun MediaCodec.encode(
    bytesPerSample: Int,
    block: (audioStream: AudioStream) -> Flow<Participant<ByteBuffer>>,
): Flow<Participant<ByteBuffer>> = flow {
    start()
    emit(createInputStream(bytesPerSample))
}
    .flatMapLatest { inputEncoder ->
        block(inputEncoder)
            .onCompletion {
                stop()
                release()
            }
    }
    .flowOn(Dispatchers.IO)

fun MediaCodec.createInputStream(bytesPerSample: Int): AudioStream {
    val targetCodec = this
    return object : AudioStream {
        private var totalFramesQueued = 0L
        /**
         * For example, at 16000 Hz this gives 62.5 µs per sample, so after 640 queued samples the
         * next timestamp is 40000 µs.
         */
        private val microsPerSample = TimeUnit.SECONDS.toMicros(1).toDouble() /
                targetCodec.inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)

        override fun readFrames(waitForDataDuration: Duration): Flow<Participant<ByteBuffer>> =
            targetCodec.readEncodedAudio(waitForDataDuration)

        override fun write(rawBytes: ByteBuffer) {
            feed(rawBytes, false)
        }

        fun feed(rawBytes: ByteBuffer, endOfStream: Boolean) {
            do {
                // A timeout of -1 blocks until the codec frees an input buffer.
                val inputBufferIndex = targetCodec.dequeueInputBuffer(-1L)
                val inputBuffer = targetCodec.getInputBuffer(inputBufferIndex)!!

                // Marking and then resetting returns the position to where the copy began, which
                // becomes the offset passed to queueInputBuffer.
                inputBuffer.mark()

                val bytesCopied = inputBuffer.putAvailable(rawBytes)

                inputBuffer.reset()

                // The end-of-stream flag goes only on the buffer holding the last bytes. With the
                // empty buffer from finalize, the loop runs once and queues a zero-length buffer
                // flagged as the end.
                val flags = if (endOfStream && !rawBytes.hasRemaining()) {
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                } else {
                    0
                }

                targetCodec.queueInputBuffer(
                    inputBufferIndex,
                    inputBuffer.position(),
                    bytesCopied,
                    (totalFramesQueued * microsPerSample).toLong(),
                    flags,
                )

                // The count is in samples, not bytes; 1280 bytes at 2 bytes per sample adds 640.
                totalFramesQueued += bytesCopied / bytesPerSample
            } while (rawBytes.hasRemaining())
        }

        // Queues an empty buffer flagged as the end of the stream
        override fun finalize() {
            feed(ByteBuffer.allocate(0), true)
        }
    }
}

private fun MediaCodec.readEncodedAudio(
    waitForDataDuration: Duration,
): Flow<Participant<ByteBuffer>> = channelFlow {
    val targetCodec = this@readEncodedAudio

    do {
        val bufferInfo = MediaCodec.BufferInfo()
        val outputBufferIndex =
            targetCodec.dequeueOutputBuffer(
                bufferInfo,
                waitForDataDuration.inWholeMicroseconds,
            )

        // Negative results, such as a timeout, are skipped; continue jumps to the loop condition,
        // so polling repeats.
        if (outputBufferIndex < 0) continue

        val outputBuffer = targetCodec.getOutputBuffer(outputBufferIndex)!!
        // The data is copied before the buffer is released back to the codec, which may then reuse
        // it.
        channel.send(Participant.Chunk(outputBuffer.copyRemaining()))

        targetCodec.releaseOutputBuffer(outputBufferIndex, false)
    } while ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0 && isActive)

    // End is sent only when the loop stopped because of the end-of-stream flag rather than
    // cancellation.
    if (isActive) {
        channel.send(Participant.End)
    }

    channel.close()
}.flowOn(Dispatchers.IO)
