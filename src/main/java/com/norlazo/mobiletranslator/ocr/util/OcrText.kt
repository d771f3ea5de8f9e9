/*
 * Flattens recognized text blocks into one string with one line per block, turning each block's
 * own line breaks into spaces.
 */
package com.norlazo.mobiletranslator.ocr.util

import com.google.mlkit.vision.text.Text

fun List<Text.TextBlock>.joinTextBlocks(): String = joinToString("\n") {
    it.text.replace("\n", " ")
}
