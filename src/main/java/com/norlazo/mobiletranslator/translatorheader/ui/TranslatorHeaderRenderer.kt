/*
 * Header drawing contract held by TranslatorHeaderUiProvider; Content renders within a
 * TextActionsHost receiver, using the caller's modifier.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

interface TranslatorHeaderRenderer {
    @Composable
    fun TextActionsHost.Content(modifier: Modifier)
}
