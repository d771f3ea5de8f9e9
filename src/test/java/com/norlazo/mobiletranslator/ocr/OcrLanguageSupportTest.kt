/*
 * Checks how a chosen source language maps to ML Kit text recognizers and how each recognizer
 * judges a detected language tag. OcrRecognizerType.recognizerTypesFor decides which recognizers
 * run for a language. OcrLanguageSupport.filter decides whether the language picker reports OCR
 * support. supportsLanguage decides whether a recognizer keeps a line tagged with a language. The
 * tests share no state.
 */
package com.norlazo.mobiletranslator.ocr

import app.language.select.LanguageFilter.FilterResult
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.ocr.model.OcrLanguageSupport
import com.norlazo.mobiletranslator.ocr.model.OcrRecognizerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OcrLanguageSupportTest {
    @Test
    fun autodetectRunsEveryRecognizerAndEachLanguageItsOwn() {
        // AUTODETECT must yield all entries in declaration order, because assertEquals on lists
        // compares order as well as content.
        assertEquals(OcrRecognizerType.entries, OcrRecognizerType.recognizerTypesFor(SourceLanguage.AUTODETECT))
        assertEquals(listOf(OcrRecognizerType.JAPANESE), OcrRecognizerType.recognizerTypesFor(SourceLanguage.JA))
        assertEquals(listOf(OcrRecognizerType.KOREAN), OcrRecognizerType.recognizerTypesFor(SourceLanguage.KO))
        assertEquals(listOf(OcrRecognizerType.CHINESE), OcrRecognizerType.recognizerTypesFor(SourceLanguage.ZH))
        // German shows that a Latin-script language gets only the LATIN recognizer.
        assertEquals(listOf(OcrRecognizerType.LATIN), OcrRecognizerType.recognizerTypesFor(SourceLanguage.DE))
    }

    @Test
    fun unsupportedInputLanguageRunsNoRecognizerAndIsFlagged() {
        // Russian gets an empty list, so no recognizer runs at all.
        assertEquals(emptyList<OcrRecognizerType>(), OcrRecognizerType.recognizerTypesFor(SourceLanguage.RU))
        // The same language that gets no recognizer is reported as NOT_SUPPORTED by the picker
        // filter, while German is SUPPORTED.
        assertEquals(FilterResult.NOT_SUPPORTED, OcrLanguageSupport.filter(SourceLanguage.RU))
        assertEquals(FilterResult.SUPPORTED, OcrLanguageSupport.filter(SourceLanguage.DE))
    }

    @Test
    fun latinRecognizerLeavesCjkAndUndeterminedLinesToOthers() {
        assertTrue(OcrRecognizerType.LATIN.supportsLanguage("de"))
        // "und" is the BCP 47 tag for an undetermined language. LATIN rejects it even with a Latin
        // script subtag, so such lines are left to the other recognizers.
        assertFalse(OcrRecognizerType.LATIN.supportsLanguage("und-Latn"))
        assertFalse(OcrRecognizerType.LATIN.supportsLanguage("ja"))
        assertTrue(OcrRecognizerType.JAPANESE.supportsLanguage("ja"))
        // Each CJK recognizer accepts only its own language, so KOREAN rejects "zh".
        assertFalse(OcrRecognizerType.KOREAN.supportsLanguage("zh"))
    }
}
