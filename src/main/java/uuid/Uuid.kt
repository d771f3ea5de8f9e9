/*
 * Holds a 128-bit UUID as two signed Longs and converts it to and from the 36-character hyphenated
 * hex form. parse reads five hex groups at fixed offsets and packs them into the two halves,
 * toString writes them back at the same offsets, and fromLongs hands out the shared NIL object for
 * the all-zero pair.
 */
package uuid

import java.io.Serializable

class Uuid(
    private val mostSignificantBits: Long,
    private val leastSignificantBits: Long
) : Serializable {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Uuid -> false
        else -> (mostSignificantBits == other.mostSignificantBits) &&
                (leastSignificantBits == other.leastSignificantBits)
    }

    override fun hashCode(): Int {
        // Folds the halves together, then the upper 32 bits onto the lower 32; halves 1 and 0 give
        // n = 1 and hash 1.
        val n = mostSignificantBits xor leastSignificantBits
        return (n shr 32).toInt() xor n.toInt()
    }

    override fun toString(): String {
        // Groups are written from the last one backwards, each hyphen right before its following group
        val buf = ByteArray(4 * 9)
        // Groups start at offsets 24, 19, 14, 9 and 0 with hyphens at 23, 18, 13 and 8, the layout
        // parse reads.
        leastSignificantBits.writeHex(buf, pos = 24, byteCount = 6)
        buf[23] = '-'.code.toByte()
        leastSignificantBits.ushr(48).writeHex(buf, pos = 19, byteCount = 2)
        buf[18] = '-'.code.toByte()
        mostSignificantBits.writeHex(buf, pos = 14, byteCount = 2)
        buf[13] = '-'.code.toByte()
        mostSignificantBits.ushr(16).writeHex(buf, pos = 9, byteCount = 2)
        buf[8] = '-'.code.toByte()
        mostSignificantBits.ushr(32).writeHex(buf, pos = 0, byteCount = 4)
        return buf.decodeToString()
    }

    companion object {
        val NIL = Uuid(0L, 0L)

        // Orders by the most significant bits, then the least significant bits, both compared as unsigned
        private val UNSIGNED_ORDER: Comparator<Uuid> = Comparator { first, second ->
            if (first.mostSignificantBits != second.mostSignificantBits) {
                // As unsigned, -1L is the largest value, so it sorts after 1L.
                first.mostSignificantBits.toULong().compareTo(second.mostSignificantBits.toULong())
            } else {
                first.leastSignificantBits.toULong().compareTo(second.leastSignificantBits.toULong())
            }
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun parse(uuidString: String): Uuid {
            // Checked first so every fixed index below lies inside the string.
            require(uuidString.length == 4 * 9) { "Expected a 36-char string in the standard uuid format." }

            // Hex groups are read at the fixed positions of the standard format, hyphens are checked in between
            val hex0 = uuidString.hexToLong(startIndex = 0, endIndex = 2 * 4)

            uuidString.checkHyphenAt(2 * 4)

            val hex1 = uuidString.hexToLong(startIndex = 1 + 2 * 4, endIndex = 1 + 2 * 4 + 1 * 4)

            uuidString.checkHyphenAt(1 + 2 * 4 + 1 * 4)

            val hex2 = uuidString.hexToLong(
                startIndex = 1 + 2 * 4 + 1 * 4 + 1,
                endIndex = 1 + 2 * 4 + 1 * 4 + 1 + 1 * 4
            )

            uuidString.checkHyphenAt(1 + 2 * 4 + 1 * 4 + 1 + 1 * 4)

            val hex3 = uuidString.hexToLong(
                startIndex = 1 + 2 * 4 + 1 * 4 + 1 + 1 * 4 + 1,
                endIndex = 1 + 2 * 4 + 1 * 4 + 1 + 1 * 4 + 1 + 1 * 4
            )

            uuidString.checkHyphenAt(1 + 2 * 4 + 1 * 4 + 1 + 1 * 4 + 1 + 1 * 4)

            val hex4 = uuidString.hexToLong(
                startIndex = 1 + 2 * 4 + 1 * 4 + 1 + 1 * 4 + 1 + 1 * 4 + 1,
                endIndex = 1 + 2 * 4 + 1 * 4 + 1 + 1 * 4 + 1 + 1 * 4 + 1 + 3 * 4
            )

            // Groups of 8, 4, 4, 4 and 12 hex digits fit their shifted slots without overlap;
            // 00000001-0002-0003-0004-000000000005 gives 0x0000000100020003 and
            // 0x0004000000000005.
            return fromLongs(
                mostSignificantBits = (hex0 shl 32) or (hex1 shl 16) or hex2,
                leastSignificantBits = (hex3 shl 48) or hex4
            )
        }

        fun fromLongs(mostSignificantBits: Long, leastSignificantBits: Long): Uuid = when {
            // Both halves zero returns the existing NIL object instead of a new instance.
            mostSignificantBits == 0L && leastSignificantBits == 0L -> NIL
            else -> Uuid(mostSignificantBits, leastSignificantBits)
        }
    }
}
