/*
 * Makes a stateless singleton parcelable. writeToParcel writes a single marker int, and the
 * creator reads that int back and returns the same object. Because of this, identity survives a
 * parcel round trip, and equals and hashCode agree for every copy.
 */
package com.norlazo.mobiletranslator.translator.di

import android.os.Parcel
import android.os.Parcelable
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

object TranslatorScope : ParcelableHolder, ParcelableFeedback {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?) = this === other || other is TranslatorScope

    /**
     * Constant, because every TranslatorScope is equal to every other.
     */
    override fun hashCode(): Int = -974600210

    override fun toString(): String = "TranslatorScope"

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // obiekt nie ma stanu, zapisywany jest tylko znacznik
        out.writeInt(1)
    }

    override fun getParcelable(): TranslatorScope = this

    class TranslatorScopeCreator : Parcelable.Creator<TranslatorScope> {

        override fun createFromParcel(parcel: Parcel): TranslatorScope {
            // Reads the marker so the parcel's position matches what writeToParcel wrote; the
            // value itself is ignored.
            parcel.readInt()
            return TranslatorScope
        }

        override fun newArray(size: Int): Array<TranslatorScope?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TranslatorScope> = TranslatorScopeCreator()
}
