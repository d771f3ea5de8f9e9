package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize

/**
 * A parcelable singleton screen that passes the privacy settings page view to
 * SharedEventAppScreen. As a data object, every reference is equal.
 */
@Parcelize
data object FeatureConsentScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_PRIVACY_SETTINGS),
) {
    @Composable
    override fun TextActionsHost.Content() {
        featureConsentScreen()
    }
}
