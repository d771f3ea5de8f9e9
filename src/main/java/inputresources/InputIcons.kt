// Drawable resource ids of the input box icons.
package inputresources

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object InputIcons {
    @DrawableRes const val icon_paste = R.drawable.ic_paste
}
