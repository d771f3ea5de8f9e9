/*
 * Lets the language selector use OCR support status, turning SUPPORTED and UNSUPPORTED into
 * FilterResult values.
 */
package com.norlazo.mobiletranslator.ocr.model

import app.language.select.LanguageFilter
import app.language.select.LanguageFilter.FilterResult
import app.translate.model.SourceLanguage

object OcrLanguageSupport : LanguageFilter {
    override fun filter(language: SourceLanguage): FilterResult = when (language.toLanguageSupport()) {
        SupportStatus.SUPPORTED -> FilterResult.SUPPORTED
        SupportStatus.UNSUPPORTED -> FilterResult.NOT_SUPPORTED
    }
}
