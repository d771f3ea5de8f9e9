// Drawable resource ids of the sign-up dialog illustrations.
package images

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object Illustrations {
    @DrawableRes const val signUpForFavoritesHistory = R.drawable.illustration_sign_up_favorites_history
    @DrawableRes const val signUpForFavoritesTranslation = R.drawable.illustration_sign_up_favorites_translation
}
