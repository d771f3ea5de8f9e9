/*
 * Registers the mini translator as a parcelable screen and lays out its content. The screen object
 * supplies the scope identifier and page-view event, and its content delegates to the composable
 * of the same name, which shows the header and phone layout under a ProductActive gate for the
 * translator feature.
 */
package com.norlazo.mobiletranslator.translator.ui

import analytics.mapper.UiEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.features.FeatureGate
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.translatorheader.ui.MiniTranslatorHeader
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import com.norlazo.mobiletranslator.userfeature.ui.ProductActive
import kotlinx.parcelize.Parcelize

@Parcelize
data object MiniTranslatorScreen : SharedEventAppScreen(
    componentIdentifier = MiniTranslatorScope,
    changeScreenEvent = UiEvent.ScreenEvent.PageView(pageID = PageID.PAGE_ID_MINI_TRANSLATOR),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // Calls the top-level composable below with this TextActionsHost receiver.
        MiniTranslatorScreen()
    }
}

// The header with its menu above the phone layout of input, loading indicator and output.
@Composable
fun TextActionsHost.MiniTranslatorScreen() {
    ProductActive(FeatureGate.Translator, MiniTranslatorScreenSingletons.lambda1) {
        Column {
            MiniTranslatorHeader(menu = { MiniTranslatorMenuComponent() })
            // The labelled this passes the extension receiver, since inside Column a bare this is
            // the ColumnScope.
            PhoneMiniTranslator(this@MiniTranslatorScreen)
        }
    }
}
