// Drawable resource ids used by the worker notifications.
package common

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object Drawables {
    @DrawableRes const val ic_notification = R.drawable.ic_notification
}
