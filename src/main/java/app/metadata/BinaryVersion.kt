package app.metadata

import java.io.DataInputStream
import java.io.InputStream

/**
 * Binary version of serialized metadata, held as a list of integers.
 * [CURRENT] is the version this reader accepts; [EMPTY] holds no numbers.
 */
class BinaryVersion(vararg numbers: Int) : kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion(*numbers) {

    companion object Deserializer {
        @JvmField
        val CURRENT = BinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BinaryVersion()

        // Reads a count followed by that many version numbers.
        fun read(stream: InputStream): BinaryVersion {
            val dstream = DataInputStream(stream)
            // DataInputStream reads big-endian ints and throws EOFException if the stream ends
            // early.
            val count = dstream.readInt()
            // A count of zero or less gives an empty range, so the result holds no numbers.
            val values = (1..count).map { dstream.readInt() }.toIntArray()
            return BinaryVersion(*values)
        }
    }

    /**
     * Always judged against CURRENT, so every reader accepts the same versions.
     */
    fun isCompatible(): Boolean {
        return isCompatibleTo(CURRENT)
    }

}
