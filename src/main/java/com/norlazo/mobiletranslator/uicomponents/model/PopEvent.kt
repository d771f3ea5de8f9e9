package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * (Tries to) pop a screen from the backstack.
 */
data object PopEvent : Event<Nothing> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		// Without an attached navigator, nothing is popped and no error is raised.
		state.navigator?.pop()
	}

	override fun toString(): String = "Pop"
}
