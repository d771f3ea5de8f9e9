// Drawable resource ids of the conversation text style icons.
package app.conversation.icons

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object ConversationIcons {
    @DrawableRes const val body = R.drawable.ic_text_body
    @DrawableRes const val caption = R.drawable.ic_text_caption
    @DrawableRes const val headline = R.drawable.ic_text_headline
    @DrawableRes const val label = R.drawable.ic_text_label
}
