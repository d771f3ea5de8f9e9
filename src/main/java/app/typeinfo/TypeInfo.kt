/*
 * Pairs a type with an optional refined type, and keys equality and hashing on the refined type
 * when it is present.
 */
package app.typeinfo

import I7.d_2
import I7.p_2

class TypeInfo(
    val type: d_2<*>,
    val refinedType: p_2?
) {
    // Compares by class only when neither side has a refined type.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypeInfo) {
            return false
        }
        // When exactly one side has a refined type, the result is false, because null never equals
        // a non-null refinedType.
        return if (refinedType == null) {
            if (other.refinedType == null) {
                return type == other.type
            } else refinedType == other.refinedType
        } else refinedType == other.refinedType
    }

    /**
     * Hashes the same field that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return if (refinedType == null) type.hashCode() else refinedType.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${refinedType ?: type})"
    }
}
