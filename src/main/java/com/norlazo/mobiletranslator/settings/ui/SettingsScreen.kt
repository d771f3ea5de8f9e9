/*
 * Declares the settings destination as a parcelable singleton in AppScope. It carries a settings
 * page-view analytics event, and its content delegates to the SettingsScreen composable function.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize
import analytics.mapper.UiEvent

@Parcelize
data object SettingsScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_SETTINGS),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // This calls the composable function named SettingsScreen, not this data object.
        SettingsScreen()
    }
}
