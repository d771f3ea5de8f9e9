/*
 * Defines a single stateless navigation screen that logs a page view for the overlay-permission
 * page under AppScope and fills the available space with DrawOverlayPermissionSystemComponent. Its
 * Parcelable methods write one int and read it back, always handing back the same object.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import analytics.mapper.UiEvent
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

object DrawOverlaysPermissionScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_TRANSLATE_ANYWHERE_PERMISSION),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // Here this is the TextActionsHost receiver, which is passed straight to the component.
        DrawOverlayPermissionSystemComponent(this, Modifier.fillMaxSize())
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<DrawOverlaysPermissionScreen> = object : Parcelable.Creator<DrawOverlaysPermissionScreen> {
        override fun createFromParcel(parcel: Parcel): DrawOverlaysPermissionScreen {
            // Consumes the int that writeToParcel wrote, so the parcel's read position matches
            // what was written. The value is ignored because the object carries no state.
            parcel.readInt()
            return DrawOverlaysPermissionScreen
        }

        override fun newArray(size: Int): Array<DrawOverlaysPermissionScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel must read exactly this one int back.
        parcel.writeInt(1)
    }

    override fun toString(): String {
        return "DrawOverlaysPermissionScreen"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any instance of this type counts as equal, which matches the fixed hashCode below.
        if (other !is DrawOverlaysPermissionScreen) return false
        return true
    }

    override fun hashCode(): Int {
        return 1753031200
    }
}
