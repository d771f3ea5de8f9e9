package com.norlazo.mobiletranslator.core.util

/**
 * lengthFunction lets callers measure chunks by something other than String.length.
 */
data class ChunkLengthLimit<T>(val maxLength: Int, val lengthFunction: (T) -> Int)
