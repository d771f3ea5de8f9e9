/*
 * Measures how much recognized text each source language covers in ML Kit text blocks, then picks
 * a language from those amounts; fromTextBlocks builds the map and resolveLanguage reads it.
 */
package com.norlazo.mobiletranslator.ocr.model

import java.util.Locale
import app.translate.model.SourceLanguage
import com.google.mlkit.vision.text.Text

data class LanguageFrequencyData(val languageFrequencies: Map<SourceLanguage, Int>) {
    /**
     * Keeps the given language only if it occurs in the map; otherwise returns the one with the
     * most characters, the first one on a tie, or null when the map is empty.
     */
    fun resolveLanguage(language: SourceLanguage? = null): SourceLanguage? =
        if (language != null && language in languageFrequencies) {
            language
        } else {
            languageFrequencies.maxByOrNull { it.value }?.key
        }

    companion object {
        private fun filterLanguages(languageFrequencies: Map<String, Int>): LanguageFrequencyData {
            // "und" marks lines whose language could not be determined
            val noUndFilteredMap = languageFrequencies.filterKeys { it != "und" }
            // If two codes map to the same SourceLanguage, the later entry's count replaces the
            // earlier one instead of being added to it.
            val keyFilteredMap = noUndFilteredMap.mapKeys { (key, _) -> SourceLanguage.fromLocale(Locale(key)) }
            val noAutodetectFilteredMap = keyFilteredMap.filterKeys { it != SourceLanguage.AUTODETECT }
            return LanguageFrequencyData(noAutodetectFilteredMap)
        }

        fun fromTextBlocks(textBlocks: List<Text.TextBlock>): LanguageFrequencyData {
            val textLines = textBlocks.flatMap { it.lines }
            val linesGroupedByLanguage = textLines.groupBy { it.recognizedLanguage }
            // Weight is counted in characters, not lines: lines of 3 and 7 characters in one
            // language give 10.
            val languageMap = linesGroupedByLanguage.mapValues { (_, value) -> value.sumOf { it.text.length } }
            return filterLanguages(languageMap)
        }
    }
}
