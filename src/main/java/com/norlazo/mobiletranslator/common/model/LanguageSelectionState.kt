/*
 * Pairs each language-selection problem with title and message string resources. The companion
 * picks the problem from the chosen source language.
 */
package com.norlazo.mobiletranslator.common.model

import resources.StringKeys
import app.translate.model.SourceLanguage

enum class LanguageSelectionState(
    val title: Int,
    val message: Int
) {
    NOT_SELECTED(
        title = StringKeys.language_not_selected_title,
        message = StringKeys.language_not_selected_message
    ),
    NOT_SUPPORTED(
        title = StringKeys.language_not_supported_title,
        message = StringKeys.language_not_supported_message
    );

    companion object {
        /**
         * AUTODETECT means no language was chosen, and any other source language is treated as
         * unsupported.
         */
        fun fromInputLanguage(inputLanguage: SourceLanguage) = when(inputLanguage) {
            SourceLanguage.AUTODETECT -> NOT_SELECTED
            else -> NOT_SUPPORTED
        }
    }
}
