/*
 * Defines the app-level translator home screen, which carries a page-view event for the translator
 * page and renders HomeScreenUi inside an AppScope component context. It implements Parcelable by
 * hand: writeToParcel and CREATOR.createFromParcel must agree on what is written. Equality and
 * hashing delegate to a helper built only from the HomeScreen class.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Composable

import analytics.mapper.UiEvent

import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.TypeKeyEquality
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

class HomeScreen :
    SharedEventAppScreen(
        componentIdentifier = AppScope,
        changeScreenEvent = UiEvent.ScreenEvent.PageView(pageID = PageID.PAGE_ID_TRANSLATOR),
    ),
    Equatable {
    @Composable
    override fun ComposeComponentRenderer.ContentWithComponentContext() {
        WithComponentContext(AppScope) {
            // The outer renderer receiver is passed explicitly, not the receiver of the
            // WithComponentContext block.
            HomeScreenUi(componentRenderer = this@ContentWithComponentContext)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Writes one int, which createFromParcel reads and discards; the two sides must stay in
        // step.
        out.writeInt(1)
    }

    override fun equals(other: Any?): Boolean = typeKeyEquality.equals(other)

    override fun hashCode(): Int = typeKeyEquality.hashCode()

    /**
     * Built from the class alone, with no instance fields, for equals and hashCode to use.
     */
    private val typeKeyEquality = TypeKeyEquality(HomeScreen::class)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreen> =
            object : Parcelable.Creator<HomeScreen> {
                override fun createFromParcel(parcel: Parcel): HomeScreen {
                    // Consumes the int written by writeToParcel to keep the parcel position
                    // aligned; the value is unused and a new instance is returned.
                    parcel.readInt()
                    return HomeScreen()
                }

                override fun newArray(size: Int): Array<HomeScreen?> = arrayOfNulls(size)
            }
    }
}
