@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalIoApi::class)

package app.text.codec2

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.charsets.encodeImpl
import kotlinx.io.Buffer
import kotlinx.io.InternalIoApi
import kotlinx.io.Sink
import kotlinx.io.Source
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Decodes [input] with this [CharsetDecoder] into a [String].
 *
 * @param input the input to decode.
 * @param maxLength The maximum number of characters in the output string.
 * @return the decoded [String].
 */
public fun CharsetDecoder.decodeToString(
    input: Source,
    maxLength: Int = Int.MAX_VALUE,
): String {
    // The capacity is only a hint. Taking the min against an Int bound keeps toInt() from
    // overflowing. For example, maxLength 100 and input.buffer.size of 4096 give a capacity of 100.
    val estimateLength = minOf(maxLength.toLong(), input.buffer.size).toInt()
    val destination = StringBuilder(estimateLength)

    decode(input, destination, maxLength)

    return destination.toString()
}

/**
 * Encodes [input] with this [CharsetEncoder] into a new buffer.
 *
 * @param input The input string to encode.
 * @param startIndex By default 0.
 * @param endIndex By default [input]'s length.
 * @return A buffer containing the encoded characters.
 */
public fun CharsetEncoder.encodeToPacket(
    input: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = input.length,
): Source =
    Buffer().also { encodeInto(it, input, startIndex, endIndex) }

/**
 * Encodes [input] with this [CharsetEncoder] into [destination].
 *
 * @param destination where the encoded bytes are written.
 * @param input The input string to encode.
 * @param start Will start encoding `input` from this index.
 * @param end Will end encoding `input` when it reaches this index.
 */
public fun CharsetEncoder.encodeInto(
    destination: Sink,
    input: CharSequence,
    start: Int,
    end: Int,
) {
    // An empty or reversed range writes nothing. Without this guard, the do-while would still call
    // encodeTo once.
    if (start >= end) return

    var index = start

    do {
        val charactersEncoded = encodeImpl(input, index, end, destination)
        // A negative count fails with IllegalStateException instead of moving index backwards.
        if (charactersEncoded < 0) {
            error("Check failed.")
        }
        index += charactersEncoded
    } while (index < end)
}
