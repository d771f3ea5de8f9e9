/*
 * Describes the only raw audio format offered, as a Wire stream-request message for 16 kHz signed
 * 16-bit PCM.
 */
package app.jalletor

import app.voice.stream.CreateAudioStreamRequestRawStream
import com.squareup.wire.OneOf
import java.nio.ByteOrder

/**
 * Supported raw audio format: 16-bit signed PCM at 16 kHz
 */
enum class RawAudioFormat {
    /**
     * Uses the endianness of the current device
     */
    Raw,
    ;

    fun toOneOf(): OneOf<*, *> {
        // The byte order is read on the running device, so the declared endianness matches the
        // device's native order.
        val endianness = when (ByteOrder.nativeOrder()) {
            ByteOrder.LITTLE_ENDIAN -> CreateAudioStreamRequestRawStream.Endianness.ENDIANNESS_LITTLE
            ByteOrder.BIG_ENDIAN -> CreateAudioStreamRequestRawStream.Endianness.ENDIANNESS_BIG
            else -> CreateAudioStreamRequestRawStream.Endianness.ENDIANNESS_UNSPECIFIED
        }
        val raw = CreateAudioStreamRequestRawStream(
            codec = "pcm",
            sample_rate = 16000,
            sample_format = CreateAudioStreamRequestRawStream.SampleFormat.SAMPLE_FORMAT_SIGNED_16,
            endianness = endianness,
        )

        return raw.toOneOf()
    }
}
