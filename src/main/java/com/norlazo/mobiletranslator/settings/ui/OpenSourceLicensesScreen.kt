package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize

/**
 * Uses the same page ID as OpenSourceDetailScreen, so the list and the detail page report the same
 * page.
 */
@Parcelize
data object OpenSourceLicensesScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OPEN_SOURCE_LICENSES),
) {
    @Composable
    override fun TextActionsHost.Content() {
        OpenSourceLicensesScreenContent()
    }
}
