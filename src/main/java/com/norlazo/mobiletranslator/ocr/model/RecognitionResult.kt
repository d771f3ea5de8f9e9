/*
 * Keeps the text found by a recognizer together with the client and type that produced it.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer

internal data class RecognitionResult(
    val usedRecognizer: TextRecognizer,
    val usedRecognizerType: OcrRecognizerType,
    val recognizedText: Text,
)
