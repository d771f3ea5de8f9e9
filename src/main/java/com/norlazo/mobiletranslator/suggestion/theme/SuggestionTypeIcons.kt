// The icons of the word and sentence buttons in the suggestions header; the selected ones take the selected item colour.
package com.norlazo.mobiletranslator.suggestion.theme

import androidx.compose.material.MaterialTheme
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor

val AppIcon.Companion.wordSuggestions: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_text_label, 0)

val AppIcon.Companion.wordSuggestionsSelected: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_text_label, 0) { MaterialTheme.colors.selectedItemColor }

val AppIcon.Companion.sentenceSuggestions: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_text_body, 0)

val AppIcon.Companion.sentenceSuggestionsSelected: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_text_body, 0) { MaterialTheme.colors.selectedItemColor }
