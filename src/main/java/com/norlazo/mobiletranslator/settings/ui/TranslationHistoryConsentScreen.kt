/*
 * Defines a parcelable navigation screen for the translation history consent settings and the
 * composable it shows. The screen object is built with AppScope and a PageView event that carries
 * the settings page ID. ComponentContent delegates to the TextActionsHost extension of the same
 * name, which stacks a top bar with a back arrow above TranslationHistoryConsentSettingsComponent.
 */
package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.savedtranslations.ui.TranslationHistoryConsentSettingsComponent
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import strings.StringKeys

@Parcelize
data object TranslationHistoryConsentScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_SETTINGS)
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // The object can't be invoked, so this call resolves to the top-level extension below with
        // its default modifier.
        TranslationHistoryConsentScreen()
    }
}

@Composable
fun TextActionsHost.TranslationHistoryConsentScreen(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        DefaultAppTopBar(
            title = stringResource(StringKeys.translationHistoryConsentTitle),
            startIcons = goBackArrow,
        )
        TranslationHistoryConsentSettingsComponent()
    }
}
