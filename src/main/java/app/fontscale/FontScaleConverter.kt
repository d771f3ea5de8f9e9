/*
 * Converts font sizes between sp and dp by piecewise-linear lookup in a pair of same-length
 * tables, and serves as the Compose font-scale converter. Both directions share one companion
 * routine. It searches one table for the input's magnitude, interpolates the matching entry of the
 * other table, and then restores the input's sign. Inputs below the first point are interpolated
 * from the origin, and inputs past the last point scale by the last point's ratio. The binary
 * search needs the searched table to be in ascending order.
 */
package app.fontscale

import kotlin.math.abs
import kotlin.math.sign
import androidx.compose.ui.unit.fontscaling.MathUtils

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {

    init {
        // Both tables are indexed at the same position, and the last entry is read directly, so
        // the lengths must match and must not be zero.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    companion object {
        private fun interpolateSegment(x: Float, xs: FloatArray, ys: FloatArray): Float {
            val absX = abs(x)
            val sign = sign(x)

            var index = xs.binarySearch(absX)
            val result = when {
                index >= 0 -> ys[index]

                else -> {
                    // A negative binarySearch result is -(insertionPoint + 1). This line recovers
                    // the insertion point, which is the index of the first entry larger than absX.
                    index = -(index + 1)
                    when {
                        // An insertion point equal to the size means absX exceeds every entry. For
                        // example, with xs = [8, 10, 20] and absX = 30, binarySearch gives -4,
                        // index becomes 3, and 3 - 1 >= 2.
                        index - 1 >= xs.size - 1 -> {
                            val xLast = xs[xs.size - 1]
                            val yLast = ys[xs.size - 1]
                            // Beyond the table: scale linearly by the last ratio, x keeps its own sign
                            return when (xLast) {
                                0f -> 0f
                                else -> ((yLast / xLast) * x)
                            }
                        }
                        else -> {
                            // An insertion point of 0 interpolates from (0, 0) to the first point.
                            // With xs starting at 8, ys starting at 12 and absX = 4, the result is
                            // 6. Between entries, with xs = [8, 10, 20], ys = [12, 15, 30] and
                            // absX = 15, the segment is (10, 15) to (20, 30), giving 22.5.
                            val (xA, yA, xB, yB) = when (index - 1) {
                                -1 -> floatArrayOf(0f, 0f, xs[0], ys[0])
                                else -> floatArrayOf(xs[index - 1], ys[index - 1], xs[index], ys[index])
                            }

                            MathUtils.constrainedMap(yA, yB, xA, xB, absX)
                        }
                    }
                }
            }

            // Exact hits and interpolated values are computed on the magnitude, so a negative
            // input gets a mirrored negative output.
            return result * sign
        }
    }

    /**
     * Swaps the roles of the tables: convertDpToSp searches toDpValues and reads fromSpValues, and convertSpToDp does the
     * reverse.
     */
    override fun convertDpToSp(value: Float): Float {
        return interpolateSegment(value, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(value: Float): Float {
        return interpolateSegment(value, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        // FloatArray equality is by reference, so element-wise comparison is needed for value
        // equality.
        return (fromSpValues.contentEquals(other.fromSpValues)) &&
            (toDpValues.contentEquals(other.toDpValues))
    }

    override fun hashCode(): Int {
        // Uses content hashes so that it stays consistent with the element-wise equals.
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }
}
