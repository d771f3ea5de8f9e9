/*
 * Supplies the translator header's content through a stateless object renderer whose Content draws
 * TranslatorLanguageSelectionHeaderComponent in the TRANSLATOR style, extending the caller's
 * modifier so the header's height matches the maximum intrinsic height of its content.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

object TranslatorLanguageSelector : TranslatorHeaderRenderer {
    @Composable
    override fun TextActionsHost.Content(modifier: Modifier) {
        // The modifier goes through height with IntrinsicSize.Max, and TRANSLATOR picks this
        // header's kind.
        TranslatorLanguageSelectionHeaderComponent(
            modifier = modifier.height(IntrinsicSize.Max),
            style = HeaderLanguageSelectorKind.TRANSLATOR,
        )
    }
}
