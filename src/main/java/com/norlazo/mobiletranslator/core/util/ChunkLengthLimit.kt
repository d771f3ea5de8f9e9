package com.norlazo.mobiletranslator.core.util

/**
 * getLength lets callers measure chunks by something other than String.length.
 */
data class ChunkLengthLimit(val maxLength: Int, val getLength: (String) -> Int)
