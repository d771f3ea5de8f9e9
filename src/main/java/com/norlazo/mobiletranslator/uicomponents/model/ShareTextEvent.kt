/*
 * Event that shares plain text through the system chooser and requests a broadcast callback when
 * the user picks a target.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import com.norlazo.mobiletranslator.core.util.PendingIntentFactory
import com.norlazo.mobiletranslator.core.util.createIntent
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * Start an activity that shares the given [text].
 */
data class ShareTextEvent(
	val text: String,
) : Event<Nothing> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		val emailIntent = ShareCompat.IntentBuilder(context)
			.setType("text/plain")
			.setText(text)
			.intent

		// Intent for the broadcast the chooser sends once a target is chosen; it reaches the
		// chooser as the IntentSender given as the third createChooser argument.
		val callbackIntent = context.createIntent("com.norlazo.mobiletranslator.action.SHARE_TARGET")

		context.startActivity(
			Intent.createChooser(
				emailIntent,
				null,
				PendingIntentFactory.getBroadcast(context, callbackIntent, true).intentSender
			)
		)
	}

	override fun toString(): String = "ShareText(text=$text)"
}
