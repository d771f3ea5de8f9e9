/*
 * Captures microphone audio, passes the raw 16-bit samples to an encoder, and emits the encoded
 * frames as one flow while publishing a loudness level per read. recordAudio gets an AudioRecord
 * from the helper, wraps it in encodeFlow, and merges the recording loop, run on IO, with the
 * encoder's frame output. stop() clears a shared flag that ends the loop, after which the encoder
 * is finalized.
 */
package com.norlazo.mobiletranslator.speech.recording

import android.media.AudioRecord
import app.jalletor.RawAudioFormat
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.speech.util.AudioStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import speech.encodeFlow
import stream.Participant

class AudioRecorder {
    /**
     * Volatile because stop() runs on the caller's thread while the loop reads the flag on an IO
     * thread.
     */
    @Volatile
    private var isRecording: Boolean = true
    /**
     * Holds only the newest level, so send never suspends and slow collectors skip stale values.
     */
    private val levelChannel = Channel<Float>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun recordAudio(encoding: RawAudioFormat): Flow<Participant<ByteBuffer>> =
        com.norlazo.mobiletranslator.speech.util.recordAudio(6) { audioRecord, bufferSize, bytesPerSample, waitForDataDuration ->
            encoding.encodeFlow(audioRecord.format, bytesPerSample) { audioEncoder ->
                merge(
                    flow<Participant<ByteBuffer>> {
                        doRecordingLoop(audioRecord, bufferSize, waitForDataDuration, audioEncoder)
                    }.flowOn(Dispatchers.IO),
                    audioEncoder.readFrames(waitForDataDuration)
                )
            }
        }

    fun getLevels() = levelChannel.receiveAsFlow()

    fun stop() {
        isRecording = false
    }

    private suspend fun doRecordingLoop(
        audioRecord: AudioRecord,
        bufferSize: Int,
        waitForDataDuration: Duration,
        codecWriter: AudioStream
    ) = coroutineScope {
        val readBufferInBytes = ByteBuffer.allocateDirect(bufferSize)
        // This short view shares memory with the byte buffer, so both see the same samples.
        val readBuffer = readBufferInBytes.order(ByteOrder.nativeOrder()).asShortBuffer()
        // Set at loop start so a stop() from an earlier recording does not end this one.
        isRecording = true
        while (isRecording && isActive) {
            // Non-blocking: 0 means no data yet, so the loop waits and polls again.
            val bytesRead = audioRecord.read(readBufferInBytes, readBufferInBytes.capacity(), AudioRecord.READ_NON_BLOCKING)
            if (bytesRead == 0) {
                delay(waitForDataDuration)
                continue
            }
            readBufferInBytes.limit(bytesRead)
            // 16-bit samples: two bytes per sample
            readBuffer.limit(bytesRead / 2)
            val levelUpdate = launchLevelUpdate(readBuffer)
            codecWriter.write(readBufferInBytes)
            readBufferInBytes.clear()
            levelUpdate.join() // Processing audio level might destroy the readBuffer
        }
        // Skipped on cancellation, so only a stop() finalizes the encoder.
        if (isActive) {
            codecWriter.finalize()
        }
    }

    private fun launchLevelUpdate(samples: ShortBuffer) = launchInDispatcher(Dispatchers.IO) {
        levelChannel.send(computeRms(samples))
        // Resets the position that computeRms advanced to the limit.
        samples.clear()
    }

    companion object {
        /**
         * Averages the squares and takes the root; samples 3 and -4 give sqrt(0.5·9 + 0.5·16) ≈
         * 3.54, and an empty buffer gives 0.
         */
        fun computeRms(samples: ShortBuffer): Float {
            val factor = 1f / samples.limit()

            var sumOfSquares = 0f
            while (samples.position() < samples.limit()) {
                sumOfSquares += factor * samples.get().toFloat().pow(2)
            }
            return sqrt(sumOfSquares)
        }
    }
}
