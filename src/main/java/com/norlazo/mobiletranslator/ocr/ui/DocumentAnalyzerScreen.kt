/*
 * Wraps the document analyzer component as a navigation screen that fills the available space and
 * reports a page view for the OCR page. Its only state is the component identifier, which
 * writeToParcel stores and the CREATOR companion reads back to rebuild the screen.
 */
package com.norlazo.mobiletranslator.ocr.ui

import analytics.mapper.UiEvent
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

data class DocumentAnalyzerScreen(private val componentIdentifier: ParcelableFeedback) :
    SharedEventAppScreen(componentIdentifier, UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OCR)) {

    @Composable
    override fun TextActionsHost.ComponentContent() {
        DocumentAnalyzerComponent(Modifier.fillMaxSize())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This single write is exactly what createFromParcel reads, so any field added to the
        // constructor must be written here and read there in the same order.
        dest.writeParcelable(componentIdentifier, flags)
    }

    companion object CREATOR : Parcelable.Creator<DocumentAnalyzerScreen> {
        override fun createFromParcel(parcel: Parcel): DocumentAnalyzerScreen {
            return DocumentAnalyzerScreen(
                parcel.readParcelable<ParcelableFeedback>(DocumentAnalyzerScreen::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<DocumentAnalyzerScreen?> {
            return arrayOfNulls(size)
        }
    }
}
