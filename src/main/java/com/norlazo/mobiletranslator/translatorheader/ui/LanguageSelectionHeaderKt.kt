package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.Component
import di.LanguageSelectorProvider

@Composable
internal fun Component.LanguageSelectionHeader(modifier: Modifier = Modifier) {
    // Gets the LanguageSelector keyed by this component's parcelable, supplied through
    // LanguageSelectorProvider, then renders it.
    ComponentHolder
        .get(parcelable, LanguageSelector::class.java, LanguageSelectorProvider::languageSelector)
        .render(this, modifier)
}
