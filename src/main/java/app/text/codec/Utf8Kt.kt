/*
 * Decodes a byte range as UTF-8 into a char array, then builds a string from the filled part. A
 * when on the sign-extended lead byte picks the branch: ASCII runs, or two-, three- or four-byte
 * sequences, each checking its continuation bytes first and its decoded value after. Any
 * malformed, truncated, overlong, surrogate or out-of-range sequence writes one U+FFFD and
 * advances past the lead byte and any valid continuation bytes before the first bad one, so
 * decoding never throws once the bounds pass.
 */
package app.text.codec

/**
 * Decodes the UTF-8 bytes from [beginIndex] until [endIndex], writing U+FFFD for each malformed sequence.
 */
fun ByteArray.decodeUtf8(beginIndex: Int = 0, endIndex: Int = size): String {
    // An empty range, where beginIndex equals endIndex, passes this check and returns an empty
    // string.
    if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=$size beginIndex=$beginIndex endIndex=$endIndex")
    }

    // One char per input byte is enough, because no branch writes more chars than the bytes it
    // consumes; a four-byte sequence writes at most two.
    val chars = CharArray(endIndex - beginIndex)
    var i = beginIndex
    var offset = 0

    while (i < endIndex) {
        // toInt sign-extends, so bytes 0x80..0xFF become -128..-1, and the branch tests below
        // depend on those negative values.
        val c = this[i].toInt()

        when {
            c >= 0 -> {
                chars[offset++] = c.toChar()
                i++

                while (i < endIndex) {
                    // Copies the run of ASCII bytes that follows and stops at the first negative
                    // byte without consuming it.
                    val b = this[i].toInt()
                    if (b < 0) break
                    i++
                    chars[offset++] = b.toChar()
                }
            }

            // Lead bytes 0xC0..0xDF become -64..-33, and shifting right by 5 gives -2;
            // continuation bytes give -4 or -3 and fall through.
            c shr 5 == -2 -> {
                val byteCount: Int
                val min: Int

                // Read a two-byte code point.
                when {
                    // Only the lead byte is consumed, so the loop ends or treats the next byte as
                    // a new lead.
                    endIndex <= i + 1 -> {
                        // Truncated input.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 1
                    }

                    (this[i + 1].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 1
                    }

                    else -> {
                        // 0xf80 cancels the sign-extended high bits of both bytes.
                        val codePoint =
                            c shl 6 xor this[i + 1].toInt() xor 0x00000f80
                        // For C3 A9, the XOR of 0xFFFFF0C0, 0xFFFFFFA9 and 0xF80 gives 0xE9, the
                        // char é.
                        when {
                            // An overlong pair such as C0 80 decodes to 0 and is replaced, with
                            // both bytes consumed.
                            codePoint < 0x80 -> {
                                // Decoded UTF-8 code doesn't need 2 bytes.
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 2
                            }

                            else -> {
                                chars[offset++] = codePoint.toChar()
                                min = 2
                            }
                        }
                        byteCount = min
                    }
                }

                i += byteCount
            }

            // Lead bytes 0xE0..0xEF match here, because shifting right by 4 gives -2.
            c shr 4 == -2 -> {
                val byteCount: Int
                val min: Int


                when {
                    endIndex <= i + 2 -> {
                        // Truncated input.
                        chars[offset++] = REPLACEMENT_CHAR
                        // A valid second byte is consumed together with the lead, so E2 82 at the
                        // end of the range yields a single U+FFFD.
                        byteCount = if (endIndex <= i + 1 || (this[i + 1].toInt() and 0xc0) != 0x80) 1 else 2
                    }

                    (this[i + 1].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 1
                    }

                    (this[i + 2].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        // The lead and the valid first continuation byte are skipped, and the bad
                        // third byte is decoded again as a new lead.
                        byteCount = 2
                    }

                    else -> {
                        // 0xfffe1f80 cancels the sign-extended high bits of the three bytes.
                        val codePoint =
                            (c shl 12) xor (this[i + 1].toInt() shl 6) xor this[i + 2].toInt() xor 0xfffe1f80.toInt()
                        // For E2 82 AC, the shifted bytes XORed with 0xFFFE1F80 give 0x20AC, the
                        // euro sign.
                        when {
                            codePoint < 0x800 -> {
                                // Decoded UTF-8 code point doesn't need 3 bytes.
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 3
                            }

                            codePoint in 0xd800..0xdfff -> {
                                // Surrogate code point not allowed in UTF-8.
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 3
                            }

                            else -> {
                                chars[offset++] = codePoint.toChar()
                                min = 3
                            }
                        }
                        byteCount = min
                    }
                }
                i += byteCount
            }

            // Lead bytes 0xF0..0xF7 match here, because shifting right by 3 gives -2.
            c shr 3 == -2 -> {
                val byteCount: Int
                val min: Int
                when {
                    endIndex <= i + 3 -> {
                        // Truncated input.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = when {
                            // The consumed count stops before the first missing or invalid
                            // continuation byte, as in the three-byte case.
                            endIndex <= i + 1 || (this[i + 1].toInt() and 0xc0) != 0x80 -> 1
                            endIndex <= i + 2 || (this[i + 2].toInt() and 0xc0) != 0x80 -> 2
                            else -> 3
                        }

                    }

                    (this[i + 1].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 1
                    }

                    (this[i + 2].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 2
                    }

                    (this[i + 3].toInt() and 0xc0) != 0x80 -> {
                        // Invalid continuation byte.
                        chars[offset++] = REPLACEMENT_CHAR
                        byteCount = 3
                    }

                    else -> {
                        // 0x381f80 cancels the sign-extended high bits of the four bytes.
                        val codePoint = (c shl 18) xor
                                (this[i + 1].toInt() shl 12) xor
                                (this[i + 2].toInt() shl 6) xor
                                this[i + 3].toInt() xor
                                0x381f80
                        when {
                            // F4 90 80 80 decodes to 0x110000, which is above the Unicode maximum,
                            // so one U+FFFD replaces all four bytes.
                            codePoint > 0x10ffff -> {
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 4
                            }

                            codePoint in 0xd800..0xdfff -> {
                                // Surrogate code point not allowed in UTF-8.
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 4
                            }

                            codePoint < 0x10000 -> {
                                // Decoded UTF-8 code point doesn't need 4 bytes.
                                chars[offset++] = REPLACEMENT_CHAR
                                min = 4
                            }

                            else -> {
                                if (codePoint == 0xfffd) {
                                    chars[offset++] = REPLACEMENT_CHAR
                                    min = 4

                                } else {
                                    // Save a surrogate pair.
                                    chars[offset++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                    chars[offset++] = (0xdc00 or (codePoint and 0x03ff)).toChar()
                                    min = 4
                                }
                            }

                        }
                        byteCount = min
                    }
                }
                i += byteCount
            }

            else -> {
                // Unexpected leading byte.
                chars[offset++] = 0xfffd.toChar()
                // Stray continuation bytes 0x80..0xBF and lead bytes 0xF8..0xFF reach here, and
                // each one yields its own U+FFFD.
                i++
            }
        }
    }
    // The offset is usually less than the array length, so only the written prefix becomes the
    // string.
    return String(chars, 0, offset)
}

/**
 * U+FFFD is the Unicode replacement character, written for each malformed sequence.
 */
private const val REPLACEMENT_CHAR = 0xfffd.toChar()
