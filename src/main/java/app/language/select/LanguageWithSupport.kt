/*
 * Pairs a language with its supported flag for the selection lists.
 */
package app.language.select

import app.translate.model.LanguageInfo

data class LanguageWithSupport(
    val language: LanguageInfo,
    val isSupported: Boolean,
)
