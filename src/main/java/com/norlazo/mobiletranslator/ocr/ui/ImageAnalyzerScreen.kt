/*
 * Declares the parcelable OCR screen, which is tied to OcrScope, sends a page-view event for the
 * OCR page and draws its content through imageAnalyzerScreen().
 */
package com.norlazo.mobiletranslator.ocr.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import app.ocr.OcrScope
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.TypeKeyEquality
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

/**
 * Equality is delegated to TypeKeyEquality keyed on this class. The reset flag is passed as true.
 */
@Parcelize
class ImageAnalyzerScreen : SharedEventAppScreen(
    componentIdentifier = OcrScope,
    changeScreenEvent = UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OCR),
    shouldResetIfLastScreenWithComponentIdentifier = true,
), Equatable by TypeKeyEquality(ImageAnalyzerScreen::class) {
    @Composable
    override fun TextActionsHost.ComponentContent() = imageAnalyzerScreen()
}
