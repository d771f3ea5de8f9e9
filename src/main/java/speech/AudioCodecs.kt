/*
 * Produces a flow of audio chunks tagged by participant, either from unencoded audio or from a
 * MediaCodec encoder. encodeFlow is the entry point. The Raw format hands a plain channel stream
 * to the caller's block. Other formats go through createCodec, which builds a MediaFormat from the
 * AudioFormat's channel count and sample rate plus the format's MIME type and extra keys. It then
 * picks a matching platform encoder and configures it, and encode runs it in chunkSize pieces
 * around block.
 */
package speech

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import app.jalletor.RawAudioFormat
import com.norlazo.mobiletranslator.speech.util.AudioStream
import com.norlazo.mobiletranslator.speech.util.ChannelAudioStream
import com.norlazo.mobiletranslator.speech.util.encode
import kotlinx.coroutines.flow.Flow
import stream.Participant
import java.nio.ByteBuffer

/**
 * Runs [block] on an audio stream and returns its flow; formats other than [RawAudioFormat.Raw]
 * are encoded through Android's [MediaCodec] API.
 */
fun RawAudioFormat.encodeFlow(
    audioFormat: AudioFormat,
    chunkSize: Int,
    block: (audioStream: AudioStream) -> Flow<Participant<ByteBuffer>>,
): Flow<Participant<ByteBuffer>> {
    return when (this) {
        // No codec is created here, so block reads the stream as it arrives.
        RawAudioFormat.Raw -> {
            val channel = ChannelAudioStream()
            block(channel)
        }
        else -> createCodec(audioFormat).encode(chunkSize, block)
    }
}

/**
 * Creates and configures a [MediaCodec] encoder for this format.
 */
private fun RawAudioFormat.createCodec(format: AudioFormat): MediaCodec {
    val mediaFormat = createMediaFormat(format)
    // Searches only the regular codec list; a null result, meaning no encoder fits, becomes an
    // exception that names the format.
    val encoderName = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        .findEncoderForFormat(mediaFormat)
        ?: throw Exception("No encoder found for $mediaFormat")
    val codec = MediaCodec.createByCodecName(encoderName)
    try {
        // Configured with no surface and no crypto, in encode mode.
        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    } catch (exception: Exception) {
        // Ensure codec is released in case of failure.
        codec.release()
        // The original exception is rethrown so the caller sees the real cause.
        throw exception
    }
    // Returned configured but not started; ownership passes to the caller.
    return codec
}

private fun RawAudioFormat.getExtraFormatParams(): Map<String, Int> {
    return when (this) {
        // Raw needs no extra format keys.
        RawAudioFormat.Raw -> emptyMap()
    }
}

private fun RawAudioFormat.getMimeType(): String {
    return when (this) {
        RawAudioFormat.Raw -> MediaFormat.MIMETYPE_AUDIO_RAW
    }
}

private fun RawAudioFormat.createMediaFormat(format: AudioFormat): MediaFormat {
    // For example, a stereo 44100 Hz AudioFormat yields channel count 2 and sample rate 44100.
    // Extra parameters are applied last, so they can override those keys.
    return MediaFormat().apply {
        setString(MediaFormat.KEY_MIME, getMimeType())
        setInteger(MediaFormat.KEY_CHANNEL_COUNT, format.channelCount)
        setInteger(MediaFormat.KEY_SAMPLE_RATE, format.sampleRate)
        getExtraFormatParams().forEach { setInteger(it.key, it.value) }
    }
}
