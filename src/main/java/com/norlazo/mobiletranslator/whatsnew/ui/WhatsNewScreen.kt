package com.norlazo.mobiletranslator.whatsnew.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the screen can be kept in saved navigation state; built with the What's New
 * page-view event.
 */
@Parcelize
data object WhatsNewScreen :
    SharedEventAppScreen(AppScope, UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_WHATS_NEW)) {
    @Composable
    override fun TextActionsHost.Content() {
        // Calls the top-level WhatsNewScreen composable that draws the content.
        WhatsNewScreen()
    }
}
