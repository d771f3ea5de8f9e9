package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so navigation can save and restore the screen; the page-view event is fixed per
 * screen rather than built in Content.
 */
@Parcelize
internal data object AccountDeletionScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_ACCOUNT_DELETION)
) {
    @Composable
    override fun TextActionsHost.Content() {
        AccountDeletionScreen()
    }
}
