/*
 * Records 16 kHz mono 16-bit PCM from the given audio source into an AudioRecord whose buffer is
 * six times the platform minimum, then hands the recorder to a caller-supplied block that turns it
 * into the output flow. flatMapLatest runs that block for the single emitted recorder.
 * onCompletion stops and releases the recorder when the block's flow ends, fails or is cancelled.
 * The whole chain runs on the IO dispatcher.
 */
package com.norlazo.mobiletranslator.speech.util

import android.media.AudioFormat
import android.media.AudioRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import stream.Participant
import java.nio.ByteBuffer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun recordAudio(
    audioSource: Int,
    block: (audioRecord: AudioRecord, bufferSize: Int, bytesPerSample: Int, waitForDataDuration: Duration) -> Flow<Participant<ByteBuffer>>,
): Flow<Participant<ByteBuffer>> = flow {
    val minSize =
        AudioRecord.getMinBufferSize(
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        )

    val audioRecord =
        AudioRecord(
            audioSource,
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minSize * 6,
        )

    emit(audioRecord to minSize)
}
    .flatMapLatest { (audioRecord, minSize) ->
        val bufferSize = minSize * 6
        val bytesPerSample = 2
        // The minimum buffer size in bytes is halved to get 16-bit samples; for example, 1280
        // bytes gives 640 samples, 640 / 16000 = 0.04 s, and a third of that is about 13.3 ms.
        val sampleCount = minSize.toDouble() / bytesPerSample
        // A third of the time it takes to fill the minimum buffer at 16 kHz
        val waitForDataDuration =
            (sampleCount / 16000 / 3)
                .toDuration(DurationUnit.SECONDS)

        // Recording starts before the block runs, so reads made by the block get live data.
        audioRecord.startRecording()

        block(audioRecord, bufferSize, bytesPerSample, waitForDataDuration)
            .onCompletion {
                audioRecord.stop()
                audioRecord.release()
            }
    }.flowOn(Dispatchers.IO)
