package com.norlazo.auth.ui

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Page view for PAGE_ID_SIGN_UP is reported through pageEvent; Content only delegates rendering.
 */
@Parcelize
data object SignUpScreen : SharedEventAppScreen(
    scope = AppScope,
    pageEvent = AnalyticsEvent.ScreenEvent.PageView(PageID.PAGE_ID_SIGN_UP)
) {
    @Composable
    override fun TextActionsHost.Content() {
        SignUpScreen()
    }
}
