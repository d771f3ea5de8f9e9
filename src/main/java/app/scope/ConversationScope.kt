/*
 * A stateless singleton that takes part in parcelling. Every instance of the type counts as equal
 * and hashes to one constant. Writing puts a single int into the parcel. Reading consumes that int
 * and always yields the same object, so no copy ever exists after a round trip.
 */
package app.scope

import android.os.Parcel
import android.os.Parcelable
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

object ConversationScope : ParcelableHolder, ParcelableFeedback {
    /**
     * The hash code is a fixed value because there is only one instance, and equals accepts any
     * ConversationScope.
     */
    override fun hashCode(): Int {
        return 902550812
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationScope) return false
        return true
    }

    override fun toString(): String {
        return "ConversationScope"
    }

    private val DEFAULT = ConversationScope

    @JvmField
    val CREATOR: Parcelable.Creator<ConversationScope> = ConversationScopeCreator()

    /**
     * DEFAULT is the object itself, so this hands back the singleton.
     */
    override fun getParcelable(): ConversationScope = DEFAULT

    class ConversationScopeCreator : Parcelable.Creator<ConversationScope> {
        override fun createFromParcel(source: Parcel): ConversationScope {
            // The int is read only to keep the parcel's read position matched with the one int
            // that writeToParcel writes. Its value is ignored.
            source.readInt()
            return ConversationScope
        }

        override fun newArray(size: Int): Array<ConversationScope?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
