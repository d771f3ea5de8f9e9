/*
 * Chooses ML Kit text recognizers for OCR. recognizerTypesFor maps a source language to the
 * recognizer types to try, recognizer builds a client for one type, and supportsLanguage checks
 * whether a language tag found on a line belongs to that type's script.
 */
package com.norlazo.mobiletranslator.ocr.model

import app.translate.model.SourceLanguage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

internal enum class OcrRecognizerType {
    LATIN, CHINESE, JAPANESE, KOREAN;

    /**
     * Each read builds a new client through TextRecognition.getClient, so callers should keep the
     * instance they use.
     */
    val recognizer: TextRecognizer
        get() {
            val recognizerOptions = when (this) {
                LATIN -> TextRecognizerOptions.DEFAULT_OPTIONS
                CHINESE -> ChineseTextRecognizerOptions.Builder().build()
                JAPANESE -> JapaneseTextRecognizerOptions.Builder().build()
                KOREAN -> KoreanTextRecognizerOptions.Builder().build()
            }
            return TextRecognition.getClient(recognizerOptions)
        }

    fun supportsLanguage(language: String): Boolean = when (this) {
        // Latin accepts every tag except those starting with "und" and the three CJK codes, so
        // "de" passes and "zh" does not.
        LATIN -> !(language.startsWith("und") || language in arrayOf("ko", "zh", "ja"))
        CHINESE -> language == "zh"
        JAPANESE -> language == "ja"
        KOREAN -> language == "ko"
    }

    companion object {
        /**
         * AUTODETECT yields all four types to compare later. An unsupported language yields an
         * empty list, so nothing is recognized.
         */
        fun recognizerTypesFor(inputLanguage: SourceLanguage): List<OcrRecognizerType> {
            return when {
                inputLanguage == SourceLanguage.AUTODETECT -> entries
                inputLanguage.toLanguageSupport() == SupportStatus.UNSUPPORTED -> emptyList()
                else -> {
                    val recognizerType =
                        when (inputLanguage) {
                            SourceLanguage.JA -> JAPANESE
                            SourceLanguage.KO -> KOREAN
                            SourceLanguage.ZH -> CHINESE
                            else -> LATIN
                        }
                    listOf(recognizerType)
                }
            }
        }
    }
}
