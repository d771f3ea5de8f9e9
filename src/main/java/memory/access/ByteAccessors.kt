/*
 * Exposes shared, stateless ByteReader and ByteWriter implementations that forward straight to
 * ByteSegment's own accessors. Both are created once along with the object and returned by the
 * getters, so every caller receives the same instances.
 */
package memory.access

import buffer.ByteSegment

object ByteAccessors {

    private val byteReader: ByteReader = object : ByteReader {
        override fun read(segment: ByteSegment, index: Int): Byte {
            return segment.getByte(index)
        }
    }

    /**
     * Each writeN passes its bytes in argument order to the matching ByteSegment put method,
     * starting at index; any bounds checking is left to ByteSegment.
     */
    private val byteWriter: ByteWriter = object : ByteWriter {
        override fun write1(segment: ByteSegment, index: Int, b1: Byte) {
            segment.putByte(index, b1)
        }

        override fun write2(segment: ByteSegment, index: Int, b1: Byte, b2: Byte) {
            segment.putBytes2(index, b1, b2)
        }

        override fun write3(segment: ByteSegment, index: Int, b1: Byte, b2: Byte, b3: Byte) {
            segment.putBytes3(index, b1, b2, b3)
        }

        override fun write4(segment: ByteSegment, index: Int, b1: Byte, b2: Byte, b3: Byte, b4: Byte) {
            segment.putBytes4(index, b1, b2, b3, b4)
        }

    }

    private val fallbackReader = object : FallbackReader {
        override fun read(segment: ByteSegment, index: Int): Byte {
            return byteReader.read(segment, index)
        }
    }

    fun getByteReader(): ByteReader {
        return byteReader
    }

    fun getByteWriter(): ByteWriter {
        return byteWriter
    }
}
