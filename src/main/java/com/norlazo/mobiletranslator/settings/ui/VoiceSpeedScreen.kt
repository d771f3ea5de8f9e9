package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data object VoiceSpeedScreen : SharedEventAppScreen(
    initClass = AppScope,
    event = UiEvent.ScreenEvent.PageView(pageId = PageID.PAGE_ID_VOICE_SPEED),
) {
    @Composable
    override fun TextActionsHost.Content() {
        // This resolves to the composable function of the same name; the object declares no invoke
        // operator, so it does not recurse.
        VoiceSpeedScreen()
    }
}
