package com.norlazo.flowfeedback.util

/** Marks types used as keys, which must give value-based equals and hashCode. */
interface Equatable {
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
