package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.Component

@Composable
internal fun LanguageSelectionHeader(component: Component, modifier: Modifier = Modifier) {
    // Gets the TranslatorHeaderRenderer keyed by this component's parcelable, supplied through
    // TranslatorHeaderUiComponent, then renders it.
    with(
        ComponentHolder
            .get(component.parcelable, TranslatorHeaderRenderer::class.java, TranslatorHeaderUiComponent::headerRenderer)
    ) { component.Content(modifier) }
}
