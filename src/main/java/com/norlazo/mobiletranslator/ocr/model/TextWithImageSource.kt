/*
 * Pairs recognized text with the image source it came from.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.google.mlkit.vision.text.Text

data class TextWithImageSource(
    val text: Text,
    val imageSource: ScaledImage.ImageSource,
)
