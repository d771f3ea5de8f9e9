// Drawable resource ids used by the edit-translation dialog.
package assets

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object Drawables {
    @DrawableRes const val accountwall_transparent = R.drawable.accountwall_transparent
}
