/*
 * Event that opens a chooser of email apps with the recipients and subject already filled in.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * Start an activity that composes an email to the given [addresses] with the given [subject].
 */
data class SendEmailEvent(
	val addresses: List<String> = emptyList(),
	val subject: String? = null,
) : Event<Nothing> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
			// A bare mailto: URI with ACTION_SENDTO limits matching activities to email handlers,
			// so the recipients are passed as extras instead.
			data = Uri.parse("mailto:")
			putExtra(Intent.EXTRA_EMAIL, addresses.toTypedArray())
			putExtra(Intent.EXTRA_SUBJECT, subject)
		}
		// The chooser lets the user pick the email app each time this runs.
		context.startActivity(Intent.createChooser(emailIntent, null))
	}

	override fun toString(): String = "SendEmail(addresses=$addresses, subject=$subject)"
}
