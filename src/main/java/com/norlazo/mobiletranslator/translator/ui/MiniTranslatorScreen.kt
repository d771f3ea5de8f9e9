package com.norlazo.mobiletranslator.translator.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.uicomponents.ComponentScope
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data object MiniTranslatorScreen : SharedEventAppScreen(
    viewModelScope = MiniTranslatorScope,
    enterEvent = UiEvent.ScreenEvent.PageView(pageID = PageID.PAGE_ID_MINI_TRANSLATOR),
) {
    @Composable
    override fun ComponentScope.Content() {
        // Resolves to the composable function of the same name, not to this object.
        MiniTranslatorScreen()
    }
}
