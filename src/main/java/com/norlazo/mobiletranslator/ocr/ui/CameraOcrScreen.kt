/*
 * Defines the parcelable OCR camera screen: it belongs to the OCR scope, reports a page view for
 * the OCR page, and renders the camera UI as its content.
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
 * Equality goes by the type key alone, so any two instances count as equal.
 */
@Parcelize
class CameraOcrScreen : SharedEventAppScreen(
    OcrScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OCR),
    true,
),
    Equatable by TypeKeyEquality(CameraOcrScreen::class) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        CameraScreen()
    }
}
