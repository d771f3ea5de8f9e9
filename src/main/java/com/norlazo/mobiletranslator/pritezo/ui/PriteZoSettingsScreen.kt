/*
 * Defines the navigable settings screen for the feature. It records a page-view event for the
 * settings page, renders the settings component, and can be written to and restored from a Parcel.
 * The parcel carries no real data, because the screen has no fields.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.TypeKeyEquality
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

class PriteZoSettingsScreen() :
    SharedEventAppScreen(AppScope, UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_TRANSLATE_ANYWHERE_SETTINGS)),
    Equatable by TypeKeyEquality(PriteZoSettingsScreen::class) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        PriteZoSettingsComponent()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class SettingsScreenCreator : Parcelable.Creator<PriteZoSettingsScreen> {
        override fun createFromParcel(source: Parcel): PriteZoSettingsScreen {
            // Reads the single int that writeToParcel wrote, so the parcel position stays aligned;
            // the value is ignored and a new screen is returned.
            source.readInt()
            return PriteZoSettingsScreen()
        }

        override fun newArray(size: Int): Array<PriteZoSettingsScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriteZoSettingsScreen> = SettingsScreenCreator()
    }
}
