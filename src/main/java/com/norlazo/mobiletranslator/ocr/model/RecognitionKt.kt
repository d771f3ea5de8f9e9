/*
 * Runs recognition with several ML Kit recognizers and keeps the best one. recognizeAll runs the
 * clients one after another on the same image and drops any that fail. selectBestResult then
 * scores the successful results.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.norlazo.mobiletranslator.core.model.Result
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Turns the ML Kit task callbacks into a suspend call. Failures resume with Result.Error instead
 * of throwing.
 */
private suspend fun recognizeWithClient(client: TextRecognizer, imageFile: InputImage): Result<Text, Exception> =
    suspendCoroutine { continuation ->
        client.process(imageFile)
            .addOnSuccessListener { result ->
                continuation.resume(Result.Success(result))
            }
            .addOnFailureListener { exception ->
                continuation.resume(Result.Error(exception))
            }
    }

internal suspend fun recognizeAll(
    recognizerTypes: List<OcrRecognizerType>,
    imageFile: InputImage,
): List<RecognitionResult> {
    // Clients run in sequence, and each is created fresh from recognizer.
    return recognizerTypes.mapNotNull { recognizerType ->
        val client = recognizerType.recognizer
        when (val recognitionResult = recognizeWithClient(client, imageFile)) {
            is Result.Error -> null
            is Result.Success -> RecognitionResult(
                usedRecognizer = client,
                usedRecognizerType = recognizerType,
                recognizedText = recognitionResult.value,
            )
        }
    }
}

internal fun List<RecognitionResult>.selectBestResult(): RecognitionResult {
    fun score(recognitionResult: RecognitionResult): Double {
        val textBlocks = recognitionResult.recognizedText.textBlocks
        val lines = textBlocks.flatMap { it.lines }
        // Only lines whose detected language fits the recognizer type count. A line "hello" with
        // confidence 0.8 adds 5 × 0.8 = 4.0.
        return lines.fold(0.0) { score, line ->
            if (recognitionResult.usedRecognizerType.supportsLanguage(line.recognizedLanguage)) {
                score + line.text.length.toDouble() * line.confidence
            } else {
                score
            }
        }
    }
    // maxBy throws NoSuchElementException on an empty list, so callers must make sure at least one
    // recognition succeeded.
    return maxBy(::score)
}

/**
 * The result of a recognition that failed: no text and no blocks.
 */
fun emptyRecognitionResult(): Text = Text("", emptyList<Text.TextBlock>())
