/*
 * Wraps a raw-stream payload as the raw_stream branch of a CreateAudioStreamRequest oneof, using
 * raw_stream_key as the key.
 */
package app.jalletor

import com.squareup.wire.OneOf
import app.voice.stream.CreateAudioStreamRequest
import app.voice.stream.CreateAudioStreamRequestRawStream

fun CreateAudioStreamRequestRawStream.toOneOf(): OneOf<*, CreateAudioStreamRequestRawStream> {
    return OneOf(
        key = CreateAudioStreamRequest.raw_stream_key,
        value = this
    )
}
