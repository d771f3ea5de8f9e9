package writescope

import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import kotlinx.parcelize.Parcelize

/**
 * Has no state, so parcelling it writes no fields.
 */
@Parcelize
data object WriteScope: ParcelableFeedback, ParcelableHolder {
    // The held value is this object itself.
    override fun getParcelable(): WriteScope = WriteScope
}
