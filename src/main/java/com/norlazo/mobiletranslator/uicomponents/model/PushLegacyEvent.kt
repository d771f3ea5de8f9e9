/*
 * Navigation event that pushes a screen onto the back stack through the navigator held in
 * BackNavigationState. It also carries an optional doneEvent of type T.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

/**
 * Pushes the given [screen] onto the backstack.
 */
data class PushLegacyEvent<T>(
	val screen: SharedEventAppScreen,
	override val doneEvent: T? = null,
) : Event<T> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		// Does nothing when no navigator is attached to the state.
		state.navigator?.push(screen)
	}

	override fun toString(): String = "PushLegacy(screen=$screen, doneEvent=$doneEvent)"
}
