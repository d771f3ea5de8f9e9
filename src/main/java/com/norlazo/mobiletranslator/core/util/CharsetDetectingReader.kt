/*
 * Wraps a byte stream as a Reader whose charset comes from a leading byte order mark. Init peeks
 * up to four bytes through a PushbackInputStream, picks the first matching mark or else the
 * platform default, and pushes back the peeked bytes that follow the mark. read and close then
 * delegate to the resulting InputStreamReader.
 */
package com.norlazo.mobiletranslator.core.util

import java.io.InputStream
import java.io.InputStreamReader
import java.io.PushbackInputStream
import java.io.Reader
import java.nio.charset.Charset
import kotlin.text.Charsets
import logcat.LogPriority
import logcat.logcat

class CharsetDetectingReader(inputStream: InputStream) : Reader() {

    /**
     * Order matters: the UTF-32LE mark begins with the UTF-16LE mark FF FE, so it is listed first
     * and firstOrNull tries it first.
     */
    private val bomPatterns: List<Pair<List<Int>, Charset>> = listOf(
        listOf(0xEF, 0xBB, 0xBF) to Charsets.UTF_8,
        listOf(0xFF, 0xFE, 0x00, 0x00) to Charsets.UTF_32LE,
        listOf(0x00, 0x00, 0xFE, 0xFF) to Charsets.UTF_32BE,
        listOf(0xFF, 0xFE) to Charsets.UTF_16LE,
        listOf(0xFE, 0xFF) to Charsets.UTF_16BE
    )
    private val streamReader : InputStreamReader

    init {
        val maxCheckBytes = 4
        val bytes = ByteArray(maxCheckBytes)
        val pushbackInputStream = PushbackInputStream(inputStream, maxCheckBytes)
        val readCount = pushbackInputStream.read(bytes, 0, maxCheckBytes)
        // usedByteCount is the number of peeked bytes after the mark; for EF BB BF 41 it is 4 - 3
        // = 1, so only 41 is unread.
        val (charset, usedByteCount) = bomPatterns.firstOrNull { pattern -> bytes.take(pattern.first.size) == pattern.first.map { it.toByte() } }?.let { it.second to readCount - it.first.size } ?: Charset.defaultCharset() to readCount
        logcat(LogPriority.VERBOSE) { "Detected charset: $charset" }
        when {
            usedByteCount > 0 -> pushbackInputStream.unread(bytes, readCount - usedByteCount, usedByteCount)
            usedByteCount < (0 - 1) -> pushbackInputStream.unread(bytes, 0, 0)
        }
        streamReader = pushbackInputStream.reader(charset)
    }

    override fun close() = streamReader.close()

    override fun read(cbuf: CharArray, off: Int, len: Int): Int = streamReader.read(cbuf, off, len)

}
