/*
 * Runs an event that opens the system share chooser with a localized invitation text followed by a
 * link.
 */
package com.norlazo.mobiletranslator.common.model

import android.content.Context
import androidx.core.app.ShareCompat
import com.norlazo.mobiletranslator.uicomponents.model.Event
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState
import resources.StringKeys

data class ShareWithFriend(
   override val doneEvent: Any?,
) : Event<Any> {
    override suspend fun execute(context: Context, backNavigationState: BackNavigationState) {
        val text = context.getString(StringKeys.share_with_friends_text)
        // The text and the link are joined with a newline into one plain-text payload.
        // createChooserIntent wraps it so the user picks which app receives it.
        val shareIntent = ShareCompat.IntentBuilder(context).setType("text/plain")
            .setText("$text\nhttps://www.translator.example/mobile-apps/?utm_source=android&utm_medium=app&utm_campaign=share-with-friends")
            .createChooserIntent()

        context.startActivity(shareIntent)
    }
}
