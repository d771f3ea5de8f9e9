/*
 * Event that opens a URL through the context's openUrl helper and carries an optional doneEvent of
 * type T.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.core.util.openUrl
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * Opens the given url.
 */
data class UriEvent<T>(
	val url: String,
	override val doneEvent: T? = null,
) : Event<T> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		// Needs no navigator or sheet host; only the context is used.
		context.openUrl(url)
	}

	override fun toString(): String = "Uri(url=$url, doneEvent=$doneEvent)"
}
