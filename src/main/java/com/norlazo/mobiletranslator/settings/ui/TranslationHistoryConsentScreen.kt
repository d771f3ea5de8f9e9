package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Impressions of this screen report PAGE_ID_SETTINGS, so analytics count it as a settings page
 * view rather than a page of its own.
 */
@Parcelize
data object TranslationHistoryConsentScreen : SharedEventAppScreen(
    AppScope,
    screenImpressionEvent = UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_SETTINGS)
) {
    @Composable
    override fun TextActionsHost.componentContent() {
        TranslationHistoryConsent()
    }
}
