package com.norlazo.mobiletranslator.write.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderRenderer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Header renderer for the write screen. It passes the modifier through to
 * WriteLanguageSelectionHeaderComponent.
 */
internal object WriteLanguageSelector : TranslatorHeaderRenderer {
    @Composable
    override fun TextActionsHost.Content(modifier: Modifier) {
        WriteLanguageSelectionHeaderComponent(modifier = modifier)
    }
}
