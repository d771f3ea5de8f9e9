// Drawable resource ids used by the shared icons.
package resources

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object Drawables {
    @DrawableRes const val Logo = R.drawable.logo
}
