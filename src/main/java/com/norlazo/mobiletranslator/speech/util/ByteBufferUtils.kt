/*
 * Byte buffer helpers: copyRemaining snapshots the unread bytes into a fresh buffer at position
 * zero, and putAvailable copies only as much as fits.
 */
package com.norlazo.mobiletranslator.speech.util

import java.nio.ByteBuffer

fun ByteBuffer.copyRemaining(): ByteBuffer = ByteBuffer
    .allocate(remaining())
    .also {
        it.put(this)
        it.clear()
    }

fun ByteBuffer.putAvailable(src: ByteBuffer): Int {
    val bytesToCopy = minOf(this.remaining(), src.remaining())
    val prevSrcLimit = src.limit()
    // Temporarily narrowing src keeps put from overflowing; after the limit is restored, src's
    // position has advanced by exactly the returned count.
    src.limit(src.position() + bytesToCopy)

    put(src)

    src.limit(prevSrcLimit)

    return bytesToCopy
}
