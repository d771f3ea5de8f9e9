/*
 * Navigation screen for one license's detail page; it logs an open-source-licenses page view and
 * renders OpenSourceDetail. Parcelable is written by hand: writeToParcel stores the title and then
 * the license text, and CREATOR reads them back in that same order.
 */
package com.norlazo.mobiletranslator.settings.ui

import android.os.Parcel
import android.os.Parcelable
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import text.SerializableText
import androidx.compose.runtime.Composable

data class OpenSourceDetailScreen(
    val title: String,
    val licenseText: SerializableText,
) : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_OPEN_SOURCE_LICENSES),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // The SerializableText is invoked to get the string that OpenSourceDetail displays.
        OpenSourceDetail(title, licenseText())
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: title first, then the serializable license
     * text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeSerializable(licenseText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenSourceDetailScreen> = object : Parcelable.Creator<OpenSourceDetailScreen> {
            override fun createFromParcel(source: Parcel): OpenSourceDetailScreen {
                // The `!!` throws if the parcel has no title string, and the cast throws
                // ClassCastException if the serialized object is not a SerializableText.
                return OpenSourceDetailScreen(
                    title = source.readString()!!,
                    licenseText = source.readSerializable() as SerializableText,
                )
            }

            override fun newArray(size: Int): Array<OpenSourceDetailScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
