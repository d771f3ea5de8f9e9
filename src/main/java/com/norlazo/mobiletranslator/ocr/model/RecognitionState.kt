/*
 * Models text recognition as started, failed, or succeeded with the recognized ML Kit Text.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.google.mlkit.vision.text.Text

sealed interface RecognitionState {
    data object Started : RecognitionState

    data object Failed : RecognitionState

    data class Succeeded(val text: Text) : RecognitionState
}
