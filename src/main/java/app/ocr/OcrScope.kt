/*
 * A singleton scope object that can pass through a Parcel. Writing stores one int, and reading
 * consumes it and returns the same object, so equality survives a round trip.
 */
package app.ocr

import android.os.Parcel
import android.os.Parcelable
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

object OcrScope : ParcelableHolder, ParcelableFeedback {
    override fun getParcelable(): OcrScope {
        return OcrScope
    }

    override fun equals(other: Any?): Boolean {
        return other is OcrScope // Singleton equality
    }

    override fun hashCode(): Int {
        // Constant, consistent with equals treating every OcrScope as equal.
        return 810327288
    }

    override fun toString(): String {
        return "OcrScope"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OcrScope> = ScopeCreator()

    class ScopeCreator : Parcelable.Creator<OcrScope> {
        override fun createFromParcel(parcel: Parcel): OcrScope {
            // Consumes the int written by writeToParcel so the parcel position stays aligned for
            // later reads.
            parcel.readInt()
            return OcrScope
        }

        override fun newArray(size: Int): Array<OcrScope?> {
            return arrayOfNulls(size)
        }
    }
}
